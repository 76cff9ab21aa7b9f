/*
 * An EditText that attaches a ContainsEmojiTextWatcher in every constructor and offers a static
 * check for characters outside the accepted ranges.
 */
package com.weltetia.app.mall.shoppinggift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContainsEmojiEditText extends EditText {

	public ContainsEmojiEditText(Context context) {
		super(context);
		initWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWatcher();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initWatcher();
	}

	/**
	 * Package-visible state that this class itself never reads or writes.
	 */
	String lastText;
	int cursorPosition;
	boolean isRestoring;

	private void initWatcher() {
		addTextChangedListener(new ContainsEmojiTextWatcher(this));
	}

	/**
	 * Returns true at the first char isValidChar rejects and false for an empty string. Any
	 * surrogate half (0xD800 to 0xDFFF) is rejected, so every character stored as a surrogate pair
	 * counts, as do control characters other than NUL, tab, LF and CR.
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isValidChar(char keyChar) {
		if (keyChar == 0x0000)
			return true;
		if (keyChar == 0x0009)
			return true;
		if (keyChar == 0x000A)
			return true;
		if (keyChar == 0x000D)
			return true;
		if (keyChar >= 0x0020
				&& keyChar <= 0xD7FF)
			return true;
		if (keyChar >= 0xE000 && keyChar <= 0xFFFD)
			return true;
		if (keyChar >= 0x10000 && keyChar <= 0x10FFFF)
			return true; // [#x10000-#x10FFFF]

		return false;
	}

}
