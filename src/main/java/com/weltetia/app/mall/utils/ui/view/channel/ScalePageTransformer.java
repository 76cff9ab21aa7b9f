package com.weltetia.app.mall.utils.ui.view.channel;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 两侧露出的秒杀页缩小到 0.9，居中的页为原大
 */
class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    /**
     * The byte is the marker of the compiler's access constructor; it carries nothing.
     */
    ScalePageTransformer(byte unused) {
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
