/*
 * Scales each ViewPager page by its offset from the centre page. Pages on the left pivot on their
 * right edge and pages on the right pivot on their left edge.
 */
package com.weltetia.common.babel.common.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画框广告的翻页效果：居中的一页原大，两侧的页随离开中间的距离缩小，离开一整页时为原来的 0.8，
 * 左侧的页向右边缩、右侧的页向左边缩，都以竖直方向的中线为轴
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() >> 1);
        // Position -0.5 gives 1 - 0.2 × 0.5 = 0.9; from one full page away onwards the scale stays
        // at 0.8.
        float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
