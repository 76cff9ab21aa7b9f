/*
 * String helpers. truncate shortens text and adds an ellipsis, truncateResourceString applies the
 * same rule to an app string resource, and isEmpty checks for null or zero length.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.common.BaseApplication;

public final class TextHelper {
    /**
     * Null or empty gives ""; maxLength <= 0 keeps text; truncate(3, "abcdef") gives "abc...".
     */
    public static String truncate(int maxLength, String text) {
        if (!TextUtils.isEmpty(text)) {
            // Text exactly maxLength long is kept, and a truncated result is three characters
            // longer than maxLength.
            if (text.length() > maxLength && maxLength > 0) {
                text = text.substring(0, maxLength) + "...";
            }
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Truncates resource resId to maxLength characters.
     */
    public static String truncateResourceString(int maxLength, int resId) {
        return truncate(maxLength, BaseApplication.getInstance().getApplicationContext().getString(resId));
    }

    /**
     * Same test as TextUtils.isEmpty, written out directly.
     */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}
