/*
 * Static checks on strings: all digits, all ASCII letters, any space or non-ASCII character, and
 * any letter or digit. The first three log at info level when the check is true.
 */
package com.weltetia.app.mall.login;

import com.weltetia.corelib.utils.Log;

import java.util.regex.Pattern;

public class StringUtil2 {
    private final static String TAG = "StringUtil";

    /**
     * 判断字符串是否全是数字
     */
    public static boolean isAllDigits(String str) {
        // The pattern uses *, so an empty string counts as all digits; a null str throws.
        boolean isDigit = Pattern.compile("[0-9]*").matcher(str).matches();
        if (isDigit) {
            if (Log.I) android.util.Log.i(TAG, "全数字");
        }
        return isDigit;
    }

    /**
     * 判断字符串是否全是字母
     */
    public static boolean isAllLetters(String str) {
        // The pattern uses +, so an empty string is not all letters; only ASCII A-Z and a-z match.
        boolean isLetter = Pattern.compile("[A-Za-z]+").matcher(str).matches();
        if (isLetter) {
            if (Log.I) android.util.Log.i(TAG, "全字母");
        }
        return isLetter;
    }

    /**
     * 判断字符串是否包含空格或者中文或者emoji字符
     */
    public static boolean hasSpaceOrNonAscii(String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            // Any char below 33 or above 127 returns true, e.g. space (32), tab, a Chinese
            // character or half of an emoji's surrogate pair; 127 itself passes.
            if (c < 33 || c > 127) {
                if (Log.I) {
                    Log.i(TAG, "包含空格或者中文或者emoji字符");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否包含字母或数字
     */
    public static boolean containsLetterOrDigit(String string) {
        char[] charArray = string.toCharArray();
        for (char c : charArray) {
            // Character.isLetterOrDigit accepts Unicode letters and digits, so a single Chinese
            // character also returns true.
            if (Character.isLetterOrDigit(c))
                return true;
        }
        return false;
    }

}
