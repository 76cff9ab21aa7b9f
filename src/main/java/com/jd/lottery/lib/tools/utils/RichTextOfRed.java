/*
 * Rebuilds a printf-style format into spannable text by formatting each specifier on its own and
 * colouring that output red, while the literal text between specifiers and escaped percent signs
 * stay plain. doFormat clears and refills the one builder that getResult hands out, so each call
 * replaces the text of the previous one.
 */
package com.jd.lottery.lib.tools.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A formatted text whose filled-in values stand out in red: doFormat("共%d注", 3) gives "共3注" with
 * "3" red.
 */
public class RichTextOfRed {
	/**
	 * Matches one specifier: an optional position such as 2$, flags, width, precision and the
	 * conversion letter.
	 */
	private static final Pattern SPEC = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]");

	private final Context mContext;
	private final SpannableStringBuilder mResult = new SpannableStringBuilder();

	public RichTextOfRed(Context context) {
		this.mContext = context;
	}

	public void doFormat(String format, Object... args) {
		mResult.clear();
		Matcher matcher = SPEC.matcher(format);
		int last = 0;
		int next = 0;
		while (matcher.find()) {
			mResult.append(format.substring(last, matcher.start()));
			String spec = matcher.group();
			if (spec.equals("%%")) {
				mResult.append('%');
			} else {
				// A numbered specifier picks its argument by position (2$ takes the second), while
				// unnumbered ones take arguments in order, counted separately.
				Object arg = matcher.group(1) != null
						? args[Integer.parseInt(matcher.group(1).substring(0, matcher.group(1).length() - 1)) - 1]
						: args[next++];
				// The position is cut off because only one argument is passed to this call.
				String value = String.format(Locale.CHINA, spec.replaceFirst("\\d+\\$", ""), arg);
				int start = mResult.length();
				mResult.append(value);
				mResult.setSpan(new ForegroundColorSpan(Color.RED), start, mResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			last = matcher.end();
		}
		mResult.append(format.substring(last));
	}

	public CharSequence getResult() {
		return mResult;
	}
}
