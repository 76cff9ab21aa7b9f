/*
 * Colors a lottery number string piece by piece. The text is cut at each '|' separator, and each
 * piece gets its own ForegroundColorSpan. The colors are taken in turn from Config.TEXT_COLOR and
 * wrap back to the first.
 */
package com.jd.lottery.lib.tools.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jd.lottery.lib.tools.config.Config;

// 不能考虑高度的号码 帮助类
public class LotteryNumberDecor {
	// 分隔标志，不包含在显示内容里面
	private static final char TEXT_SEPRATOR = '|';

	/**
	 * 点选-彩色显示（用于打票号码） 此类代码中可以考虑用{@code Span}代替{@code SpannableString}，提高效率
	 * 
	 * @param text
	 *            不包含分隔符的要显示的内容
	 * @return 返回序列化字符串实例
	 */
	public static CharSequence decorLotteryNumber(CharSequence text) {
		// Colors the whole text by passing the range 0 to length; a null text fails here at
		// text.length().
		return decorLotteryNumber(text, 0, text.length());
	}

	/**
	 * 点选-彩色显示（用于投注提示/确认页号码) 此类代码中可以考虑用{@code Span}代替{@code SpannableString}，提高效率
	 * 
	 * @param text
	 *            不包含分隔符的要显示的内容
	 * @param start
	 *            高亮显示的开始索引（包含），至少为字符串第一个字符索引0
	 * @param end
	 *            高亮显示的结束索引（不包含），至少为字符串最后一个字符索引{@code text.length()}
	 * @return 返回序列化字符串实例，在返回null的情况是text为null；索引无效时原样返回text
	 */
	public static CharSequence decorLotteryNumber(CharSequence text, int start,
			int end) {
		CharSequence out = text;
		if (text != null && start >= 0 && start < text.length() && end > start) {
			final int[] color = Config.TEXT_COLOR;
			SpannableString style = new SpannableString(text);
			final String textStr = text.toString();
			final int mod = color.length;
			int type = 0;
			for (int m = start, n = end; m < n;) {
				// Searching from m + 1 skips a separator at m, so each later piece begins with its
				// own '|'; e.g. "01|02" over 0..5 gives [0,2) in color[0] and [2,5) in color[1].
				int next = textStr.indexOf(TEXT_SEPRATOR, m + 1);
				// With no separator, or one past end, the piece stops at end; end must not exceed
				// text.length() or setSpan rejects the range.
				if (next < 0 || next > n) {
					next = n;
				}
				style.setSpan(new ForegroundColorSpan(color[type]), m, next,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				type++;
				// Wraps the color index so that there can be more pieces than colors.
				if (type >= mod) {
					type = 0;
				}
				m = next;
			}
			out = style;
		}
		return out;
	}

}
