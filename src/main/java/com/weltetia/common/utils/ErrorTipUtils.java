/*
 * Builds error text from a string resource, colored black over its whole length.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 输入框错误提示文字（TextView.setError 用）
 */
public class ErrorTipUtils {

    /** 资源文字，黑色显示在错误气泡里 */
    public static CharSequence getErrorTip(Context context, int resId) {
        String text = context.getString(resId);
        SpannableString tip = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either end of the span does not take
        // the color.
        tip.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tip;
    }
}
