package com.weltetia.common.babel.view.view.custom;

import android.support.v4.view.ViewPager;

/**
 * Video carousel's page changes: the dot indicator follows the video shown, and turning the page
 * stops the videos that play, so auto-play goes on. The older picture carousel's indicator follows
 * its picture.
 */
class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomVideoCarousel carousel;
    final CustomPhotoView2 photoView2;

    CarouselPageChangeListener(CustomVideoCarousel carousel) {
        this.carousel = carousel;
        this.photoView2 = null;
    }

    CarouselPageChangeListener(CustomPhotoView2 photoView2) {
        this.carousel = null;
        this.photoView2 = photoView2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int size = carousel != null ? carousel.mList.size() : photoView2.mList.size();
        if (size > 0) {
            (carousel != null ? carousel.mIndicator : photoView2.carouselIndicator).updateProgress(position % size, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (carousel != null) {
            carousel.pauseVideos(carousel.mViewPager);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
