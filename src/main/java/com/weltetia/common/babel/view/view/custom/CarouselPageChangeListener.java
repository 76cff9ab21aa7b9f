package com.weltetia.common.babel.view.view.custom;

import android.support.v4.view.ViewPager;

/**
 * Video carousel's page changes: the dot indicator follows the video shown, and turning the page
 * stops the videos that play, so auto-play goes on.
 */
class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomVideoCarousel carousel;

    CarouselPageChangeListener(CustomVideoCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int size = carousel.mList.size();
        if (size > 0) {
            carousel.mIndicator.updateProgress(position % size, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        carousel.pauseVideos(carousel.mViewPager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
