/*
 * Keeps a looping carousel on its real pages and reports real positions to the carousel's
 * userPageListener. When looping is on and the adapter has more than three items, a stop on item 1
 * or on the second-to-last item jumps without animation to normalizePosition's result. Every
 * callback is then forwarded, with the position first converted by toRealPosition.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.support.v4.view.ViewPager;

class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {

    final CustomizedCarouselFigureViewPager carousel;
    /**
     * Starts at -1 so the first onPageSelected is forwarded, unless toRealPosition itself yields
     * -1.
     */
    private float lastSelectedPosition;
    /**
     * 上一次onPageScrolled位置偏移的百分比
     */
    private float lastOffset;

    CarouselPageChangeListener(CustomizedCarouselFigureViewPager carouselHeadView) {
        carousel = carouselHeadView;
        lastOffset = -1;
        lastSelectedPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (carousel.getAdapter() != null && carousel.isCarousel && carousel.getAdapter().getCount() > 3) {
            int position = carousel.getCurrentItem();
            if (state == ViewPager.SCROLL_STATE_IDLE && (position == 1 || position == carousel.getAdapter().getCount() - 2)) {
                //this line of code will be triggered when animation stops
                int destPosition = carousel.normalizePosition(position);
                carousel.setCurrentItem(destPosition, false);
            }
        }
        if (carousel.userPageListener != null) {
            carousel.userPageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (carousel.isCarousel && carousel.getAdapter() != null && carousel.getAdapter().getCount() > 3) {
            // valid offset starts from [0, 1)
            int selectedPosition = carousel.normalizePosition(position);

            // Both this callback and the previous one must report a zero offset at an edge item
            // before the jump is scheduled.
            if (positionOffset == 0 && lastOffset == 0 && (position == 1 || position == carousel.getAdapter().getCount() - 2)) {
                // Posting defers the jump until this scroll callback has returned, instead of
                // changing the item from inside it.
                carousel.post(new CarouselScrollRunnable(this, selectedPosition));
            }
        }

        // Saved after the check above, so the next call compares against this one.
        lastOffset = positionOffset;
        //找出正在滑向的position
        int currentToSelectedPosition = carousel.toRealPosition(position);

        if (carousel.userPageListener != null) {
            // On the last real page, or with no adapter, the offsets are zeroed. Past halfway it
            // reports page 0, otherwise the last page: with 5 real pages and offset 0.7 on page 4,
            // the listener gets (0, 0, 0).
            if ((carousel.getAdapter() != null) && currentToSelectedPosition != carousel.getRealCount() - 1) {
                carousel.userPageListener.onPageScrolled(currentToSelectedPosition, positionOffset, positionOffsetPixels);
            } else {
                //如果是本来滑到最后一页，则positionOffset和positionOffsetPixels设为0
                if (positionOffset > 0.5) {
                    carousel.userPageListener.onPageScrolled(0, 0, 0);
                } else {
                    carousel.userPageListener.onPageScrolled(currentToSelectedPosition, 0, 0);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int selectedPosition = carousel.toRealPosition(position);

        // Only a change of real position reaches the user listener; selecting another pager item
        // with the same real position is dropped.
        if (lastSelectedPosition != selectedPosition) {
            lastSelectedPosition = selectedPosition;
            if (carousel.userPageListener != null) {
                carousel.userPageListener.onPageSelected(selectedPosition);
            }
        }
    }
}
