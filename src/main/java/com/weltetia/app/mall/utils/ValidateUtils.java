package com.weltetia.app.mall.utils;

import android.text.TextUtils;

/**
 * Input checks of the register screens: phone numbers are digits only, picture codes letters and
 * digits, message codes digits.
 */
public class ValidateUtils {

    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    public static boolean isValidAuthCode(String text) {
        return !TextUtils.isEmpty(text) && text.matches("[0-9A-Za-z]+");
    }

    public static boolean isValidCode(String text) {
        return isNumber(text);
    }
}
