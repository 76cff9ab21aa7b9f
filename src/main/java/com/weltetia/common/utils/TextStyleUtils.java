package com.weltetia.common.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * 标题文字的样式
 */
public class TextStyleUtils {

    /**
     * The title with its first boldLength characters in bold and the rest as it is.
     */
    public static CharSequence getStyledText(int boldLength, String text) {
        if (text == null) {
            return "";
        }
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(boldLength, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }
}
