/*
 * Moves the picture carousel's dot indicator in step with the pager's scroll. It maps the pager's
 * position onto a picture index, so the dots follow the picture even past the last one.
 */
package com.weltetia.common.babel.view.view.custom;

import android.support.v4.view.ViewPager;

/**
 * Picture carousel's page changes: the dot indicator follows the picture shown, sliding with the
 * swipe.
 */
class CarouselPageListener implements ViewPager.OnPageChangeListener {
    final CustomPhotoCarousel carousel;

    CarouselPageListener(CustomPhotoCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int size = carousel.mList.size();
        // This check keeps an empty list from reaching position % size. With 4 pictures, pager
        // position 9 at offset 0.5 puts the indicator halfway from dot 1 to dot 2.
        if (size > 0) {
            carousel.mIndicator.updateProgress(position % size, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
