/*
 * Validates a color string sent by the server: it tries Color.parseColor and turns the resulting
 * IllegalArgumentException into false.
 */
package com.weltetia.app.mall.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 服务端下发颜色的校验
 */
public class ColorUtils {

    /**
     * Color.parseColor能解析的颜色（"#RRGGBB"、"#AARRGGBB"或颜色名）为true；空串和其他写法为false
     */
    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            // The value is trimmed first, so " #FF0000 " passes. The parsed int is thrown away
            // because only success matters.
            Color.parseColor(color.trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
