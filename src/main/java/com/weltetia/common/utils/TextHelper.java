package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.common.BaseApplication;

public final class TextHelper {
    /**
     * Null or empty gives ""; i <= 0 keeps s; truncate(3, "abcdef") gives "abc...".
     */
    public static String truncate(int i, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() > i && i > 0) {
                s = s.substring(0, i) + "...";
            }
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Truncates resource j to i characters.
     */
    public static String truncateResourceString(int i, int j) {
        return truncate(i, BaseApplication.getInstance().getApplicationContext().getString(j));
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}
