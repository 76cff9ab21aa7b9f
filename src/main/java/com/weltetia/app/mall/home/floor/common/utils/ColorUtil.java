/*
 * Parses server-sent colour strings, single or comma-separated, into ARGB ints, and derives style
 * flags from how many colours there are. Validation is left to ColorUtils.isValidColor, and each
 * item is trimmed before Color.parseColor. It also holds small helpers for filtering URLs, reading
 * boolean strings, testing a view's visibility on screen and measuring the space below a
 * container.
 */
package com.weltetia.app.mall.home.floor.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ColorUtils;

/**
 * 楼层下发颜色的解析（逗号分隔的渐变色）及楼层显示用到的判断。
 */
public class ColorUtil {

    public static boolean isValidColor(String color) {
        return ColorUtils.isValidColor(color);
    }

    /** 非法或为空时取默认色 */
    public static int parseColor(String color, int defaultColor) {
        return isValidColor(color) ? Color.parseColor(color.trim()) : defaultColor;
    }

    /**
     * 逗号分隔的颜色各解析为一个；为空或任一项非法时，useDefault 为 true 返回只含默认色的数组，否则返回 null。
     */
    public static int[] parseColors(String colors, int defaultColor, boolean useDefault) {
        // The same fallback is returned for every failure. When useDefault is true, failure cannot
        // be told apart from a valid single colour equal to the default; only null (useDefault
        // false) marks failure plainly.
        int[] fallback = useDefault ? new int[]{defaultColor} : null;
        if (TextUtils.isEmpty(colors)) {
            return fallback;
        }
        // split drops trailing empty strings, so "#ff0000,#00ff00," gives two items, while ","
        // gives none and takes the fallback.
        String[] items = colors.split(",");
        if (items.length == 0) {
            return fallback;
        }
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            // One item that fails validation discards the whole list, and the fallback is returned
            // instead of the colours parsed so far.
            if (!isValidColor(items[i])) {
                return fallback;
            }
            result[i] = Color.parseColor(items[i].trim());
        }
        return result;
    }

    public static int[] parseGradientColors(String colors, int defaultColor) {
        return parseColors(colors, defaultColor, true);
    }

    public static int[] parseGradientColors(String colors, int defaultColor, boolean useDefault) {
        return parseColors(colors, defaultColor, useDefault);
    }

    public static int[] getGradientColors(String colors, int defaultColor, boolean useDefault) {
        return parseColors(colors, defaultColor, useDefault);
    }

    /** 渐变（多于一色） */
    public static boolean isMultiColor(int[] colors) {
        return colors != null && colors.length > 1;
    }

    /** 渐变色的标题加粗 */
    public static boolean shouldBold(int[] colors) {
        return isMultiColor(colors);
    }

    public static boolean shouldFakeBold(int[] colors) {
        return isMultiColor(colors);
    }

    /** 标签类型：0 无合法颜色，1 纯色，2 渐变 */
    public static int getLabelType(String labelColor) {
        int[] colors = parseColors(labelColor, 0, false);
        // With useDefault false, empty or invalid input gives null and so type 0. "#ff0000" gives
        // 1, and "#ff0000,#0000ff" gives 2.
        return colors == null ? 0 : (colors.length > 1 ? 2 : 1);
    }

    /** 只留 http(s) 地址，其他返回空串 */
    public static String checkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) ? url : "";
    }

    public static boolean isTrue(String value) {
        // Only "1" or "true" in any letter case count as true; null and "yes" are false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * 视图在屏幕上可见部分的宽高都至少为自身的 percent%，且 (x, y) 为屏幕宽高时该部分在屏幕内。
     */
    public static boolean isInArea(View view, int x, int y, int percent) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible. A zero-sized
        // view would pass every percentage test, so both cases return false early.
        if (view == null || !view.getGlobalVisibleRect(rect) || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        // Clips the visible part to the box (0, 0, x, y), so area beyond the given width and
        // height does not count.
        rect.intersect(0, 0, x, y);
        // The test is cross-multiplied to stay in integers. A 200-pixel-wide view with 150 pixels
        // showing passes 75 (15000 >= 15000) but fails 76.
        return rect.width() * 100 >= view.getWidth() * percent && rect.height() * 100 >= view.getHeight() * percent;
    }

    /** 窗口底部被导航栏占去的高度：屏幕高减去容器在屏幕上的底边 */
    public static int getNavigationBarHeight(Activity activity, View container) {
        if (activity == null || container == null) {
            return 0;
        }
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // Example: a decor height of 2340, a container top of 200 and a container height of 2000
        // leave 140. A container reaching past the decor bottom gives 0, not a negative value.
        return Math.max(0, screenHeight - location[1] - container.getHeight());
    }

    /**
     * 重叠楼层里上层图片的位置
     */
    public enum OverlayPos {
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM,
        CENTER
    }
}
