package com.weltetia.app.mall.videolive.view.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The live gallery's paging: the centred page is full size, the pages beside it shrink towards
 * MIN_SCALE the further they are from the centre.
 */
public class LoopGalleryPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
