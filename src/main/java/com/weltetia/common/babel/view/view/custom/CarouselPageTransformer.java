package com.weltetia.common.babel.view.view.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Picture carousel's page look: a page shrinks a little as it moves away from the centre, to 90%
 * at one page's distance.
 */
class CarouselPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    final View carousel;

    CarouselPageTransformer(View carousel) {
        this.carousel = carousel;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
