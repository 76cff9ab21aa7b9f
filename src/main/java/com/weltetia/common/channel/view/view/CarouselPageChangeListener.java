/*
 * Keeps the n-by-n floor's ViewPager and its "current/total" label in step when a swipe ends. In
 * carousel mode it jumps without animation from an edge page to the page it mirrors. While a drag
 * is in progress it stops the parent from taking the touch.
 */
package com.weltetia.common.channel.view.view;

import android.support.v4.view.ViewPager;

class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChannelFloor_nByn floor;

    CarouselPageChangeListener(ChannelFloor_nByn floor) {
        this.floor = floor;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
        int newIndex = 1;
        int index = this.floor.mViewPager.getCurrentItem();
        // State 0 is ViewPager's idle state. Trace with six entities: index 0 moves to 3, index 4
        // moves to 1, index 5 moves to 2, and indexes 1 to 3 stay where they are.
        if (state == 0) {
            if (this.floor.isCarousel) {
                // the edge pages of a carousel repeat real ones; move back onto the real page
                int realIndex;
                if (index == 0) {
                    realIndex = this.floor.entities.size() - 3;
                } else {
                    realIndex = index;
                }
                if (index != this.floor.entities.size() - 2) {
                    newIndex = realIndex;
                }
                if (index == this.floor.entities.size() - 1) {
                    newIndex = this.floor.entities.size() > 4 ? 2 : 1;
                }
                if (index != newIndex) {
                    this.floor.mViewPager.setCurrentItem(newIndex, false);
                    this.floor.rightBottomText.setText(newIndex + "/" + this.floor.pageCount);
                } else {
                    this.floor.rightBottomText.setText(index + "/" + this.floor.pageCount);
                }
            } else {
                // Outside carousel mode pages are zero-based, so index 2 is shown as "3/" plus
                // pageCount.
                this.floor.rightBottomText.setText((index + 1) + "/" + this.floor.pageCount);
            }
        } else if (state == 1) {
            // State 1 is dragging; the parent is asked not to intercept, so the swipe stays with
            // the pager.
            this.floor.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
