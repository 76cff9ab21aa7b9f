package com.weltetia.common.babel.common.utils;

import android.content.Context;
import android.view.View;

/**
 * 楼层的边距：有内边距（innerBorder）的楼层子项间留的距离，有外边距（externalBorder）的楼层左右留的距离；
 * 与广告楼层 ADFloorEntity 的取值相同
 */
public class LayoutUtils {

    public static int getInnerBorder(Context context) {
        return DensityUtils.toPixel(15.0F);
    }

    public static int getExternalBorder(Context context) {
        return DensityUtils.toPixel(30.0F);
    }

    public static int getEdgeMargin(Context context) {
        return getExternalBorder(context);
    }

    /** 多列商品楼层：左右留出外边距 */
    public static void setupView(View view) {
        int edge = getEdgeMargin(view.getContext());
        view.setPadding(edge, view.getPaddingTop(), edge, view.getPaddingBottom());
    }
}
