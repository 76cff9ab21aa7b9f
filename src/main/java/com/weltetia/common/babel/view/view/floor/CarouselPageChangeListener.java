package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

/**
 * The card carousel's dots follow the pages as they slide: the picture's place in the list and how
 * far the next one has come.
 */
class CarouselPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BabelCarouselView carouselView;

    CarouselPageChangeListener(BabelCarouselView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!carouselView.picList.isEmpty()) {
            carouselView.pointIndicator.updateProgress(position % carouselView.picList.size(), positionOffset);
        }
    }
}
