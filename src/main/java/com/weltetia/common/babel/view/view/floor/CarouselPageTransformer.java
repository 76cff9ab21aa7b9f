package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The card carousel's pages shrink as they move off the middle: a neighbour lies pageWidthRatio of
 * the pager's width away and shows at four fifths of its size.
 */
class CarouselPageTransformer implements ViewPager.PageTransformer {
    final BabelCarouselView carouselView;

    CarouselPageTransformer(BabelCarouselView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void transformPage(View page, float position) {
        float pages = Math.min(1f, Math.abs(position) / carouselView.pageWidthRatio);
        float scale = 1f - 0.2f * pages;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
