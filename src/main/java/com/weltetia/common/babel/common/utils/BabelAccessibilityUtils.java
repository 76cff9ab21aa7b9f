/*
 * Every setter ends in setContentDescription, which ignores a null view; the other three plain
 * setters do exactly the same.
 */
package com.weltetia.common.babel.common.utils;

import android.text.TextUtils;
import android.view.View;

/**
 * 通天塔无障碍描述：给图片按钮、价格等控件设置读屏文字。
 */
public class BabelAccessibilityUtils {

    public static void setContentDescription(View view, String text) {
        if (view != null) {
            view.setContentDescription(text);
        }
    }

    public static void setDescription(View view, String text) {
        setContentDescription(view, text);
    }

    public static void setViewDescription(View view, String text) {
        setContentDescription(view, text);
    }

    public static void setAccessibilityText(View view, String text) {
        setContentDescription(view, text);
    }

    /**
     * Reads a price as label + price + unit, e.g. "京东价" "99.00" "" -> "京东价99.00"; a view
     * without a price gets no description.
     */
    public static void setPriceDescription(View view, String price, String label, String unit) {
        // An empty price passes null, which clears a description set by an earlier call. A null
        // unit adds nothing, e.g. "京东价", "9.9", null gives "京东价9.9".
        setContentDescription(view, TextUtils.isEmpty(price) ? null : label + price + (unit == null ? "" : unit));
    }
}
