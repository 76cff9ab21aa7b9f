/*
 * Offers one static helper that turns a color string into an int, with a fallback.
 */
package com.weltetia.app.mall.settlement.util.color;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 结算页的颜色：把服务端给的颜色串（如 "#F0F2F5"）转成颜色值，串为空或不是颜色时用默认色
 */
public class SettlementColorUtils {

    public static int resolveColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
