package com.weltetia.common.babel.common.utils;

/**
 * 通天塔数值工具：图片页签宽度、人数显示。
 */
public class BabelNumUtils {

    public static int min(int a, int b) {
        return a < b ? a : b;
    }

    /**
     * Width of a picture of width x height shown tabHeight high, at most maxWidth. Without a
     * positive picture height the tab takes maxWidth. E.g. 200x100 at 48 high gives 96.
     */
    public static int getScaledWidth(int height, int width, int tabHeight, int maxWidth) {
        if (height <= 0) {
            return maxWidth;
        }
        return min((int) ((long) width * tabHeight / height), maxWidth);
    }

    public static int computeWidth(int height, int width, int tabHeight, int maxWidth) {
        return getScaledWidth(height, width, tabHeight, maxWidth);
    }

    public static int calculateWidth(int height, int width, int tabHeight, int maxWidth) {
        return getScaledWidth(height, width, tabHeight, maxWidth);
    }

    public static int calcWidth(int height, int width, int tabHeight, int maxWidth) {
        return getScaledWidth(height, width, tabHeight, maxWidth);
    }

    /**
     * A count as shown: up to 9999 as it is, above in 万 with one decimal (12345 -> "1.2万");
     * a negative count shows nothing.
     */
    public static String formatCount(long count) {
        if (count < 0) {
            return "";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.CHINA, "%.1f万", count / 10000.0);
    }
}
