/*
 * Both borders are fixed lengths on the 750-wide design, 15 and 30, turned into pixels for this
 * screen, and the context argument is never read. The other getters and styling methods pass on
 * one of these two values or turn off the overscroll glow.
 */
package com.weltetia.common.babel.common.utils;

import android.content.Context;
import android.view.View;

/**
 * 楼层的边距：有内边距（innerBorder）的楼层子项间留的距离，有外边距（externalBorder）的楼层左右留的距离；
 * 与广告楼层 ADFloorEntity 的取值相同
 */
public class LayoutUtils {

    public static int getInnerBorder(Context context) {
        // E.g. on a 1080 px screen, 15 * 1080 / 750 = 21 px.
        return DensityUtils.toPixel(15.0F);
    }

    public static int getExternalBorder(Context context) {
        // On a 1080 px screen, 30 * 1080 / 750 = 43.2, which is truncated to 43 px.
        return DensityUtils.toPixel(30.0F);
    }

    /**
     * 横滑卡片间的间距：两卡之间一份（内边距），首尾两份（外边距）
     */
    public static int getSpacing(Context context) {
        return getInnerBorder(context);
    }

    public static int getEdgeMargin(Context context) {
        return getExternalBorder(context);
    }

    /**
     * 楼层自己处理边缘的回弹（如横滑列表拉到末尾的偏移），关掉系统的边缘光晕
     */
    public static void adjustLayout(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** 楼层的子项（如横滑广告的每一页）同样关掉边缘光晕 */
    public static void adjustView(View view) {
        adjustLayout(view);
    }

    /** 多列商品楼层：左右留出外边距 */
    public static void setupView(View view) {
        int edge = getEdgeMargin(view.getContext());
        // Keeps the existing top and bottom padding and changes only left and right.
        view.setPadding(edge, view.getPaddingTop(), edge, view.getPaddingBottom());
    }

    /** 并排卡片楼层（如三个店铺券）：卡片间、卡片与屏幕边的间距，与子项的右边距相同 */
    public static int getHorizontalGap(Context context) {
        return getInnerBorder(context);
    }

    public static int getItemMargin(Context context) {
        return getInnerBorder(context);
    }

    /** 并排卡片楼层：间距由每张卡片的右边距给出，楼层同样关掉边缘光晕 */
    public static void applyFloorStyle(View view) {
        adjustLayout(view);
    }
}
