/*
 * Static helpers that either paint a view with one colour or remove its background. Every int
 * overload maps sameColor 1 to painting, and every public name ends in setBackground(boolean,
 * View, int).
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

/**
 * 楼层背景：sameColor 为 1 时楼层画自己的背景色，否则清掉背景（透出页面背景），与楼层里直接判断 sameColor 的写法一致。
 * boolean 形式的参数为是否画背景色（如 FloorEntity.drawColor）。
 * 各楼层用 setBackground / applyBackground / setFloorBackground / apply 几个名字调用同一件事。
 */
public class BabelBackgroundUtils {

    public static void setBackground(int sameColor, View view, int color) {
        // Only exactly 1 paints. A sameColor of 0, 2 or -1 clears the background, so 2 with red
        // gives no background.
        setBackground(sameColor == 1, view, color);
    }

    public static void setBackground(boolean drawColor, View view, int color) {
        // A null view is ignored, so callers may pass views that were not found.
        if (view == null) {
            return;
        }
        if (drawColor) {
            view.setBackgroundColor(color);
        } else {
            // setBackgroundDrawable is the older name of setBackground. Passing null removes any
            // drawable, including an earlier colour.
            view.setBackgroundDrawable(null);
        }
    }

    public static void applyBackground(int sameColor, View view, int color) {
        setBackground(sameColor, view, color);
    }

    public static void applyBackground(boolean drawColor, View view, int color) {
        setBackground(drawColor, view, color);
    }

    public static void setFloorBackground(int sameColor, View view, int color) {
        setBackground(sameColor, view, color);
    }

    public static void apply(int sameColor, View view, int color) {
        setBackground(sameColor, view, color);
    }
}
