/*
 * Keeps the ad pager's page counter in step and handles wrap-around in carousel mode. Only
 * scroll-state changes are acted on. When scrolling settles, the counter is updated, and in
 * carousel mode a padding page is swapped, without animation, for the real page it mirrors. When a
 * drag starts, the parent is told not to intercept touches.
 */
package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.ViewPager;

class ScrollAdsPageChangeListener implements ViewPager.OnPageChangeListener {
    final BabelScrollAdsView view;

    ScrollAdsPageChangeListener(BabelScrollAdsView view) {
        this.view = view;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        int position = this.view.mViewPager.getCurrentItem();
        // State 0 is ViewPager.SCROLL_STATE_IDLE and state 1 is SCROLL_STATE_DRAGGING.
        if (state == 0) {
            if (!this.view.isCarousel) {
                // Without carousel, positions are 0-based, so position 2 shows 3/totalPage.
                this.view.anchorText.setText((position + 1) + "/" + this.view.totalPage);
                return;
            }
            // Carousel: jump from the padding pages at either end back to the matching real page
            int jumpPoint = position == 0 ? this.view.pageList.size() - 3 : position;
            int candidate = position == this.view.pageList.size() - 2 ? 1 : jumpPoint;
            // For example, with a pageList size of 6: position 0 maps to 3, position 4 to 1,
            // position 5 to 2, and positions 1 to 3 stay. With a size of 4 or less, the last page
            // maps to 1.
            int jumpPoint2 = position == this.view.pageList.size() - 1 ? this.view.pageList.size() > 4 ? 2 : 1 : candidate;
            if (position != jumpPoint2) {
                this.view.mViewPager.setCurrentItem(jumpPoint2, false);
                this.view.anchorText.setText(jumpPoint2 + "/" + this.view.totalPage);
                return;
            }
            // A real carousel page is shown as its own position, with no +1, because index 0 is a
            // padding page.
            this.view.anchorText.setText(position + "/" + this.view.totalPage);
        } else if (state == 1) {
            // Claiming the touch stream keeps a parent scroll container from taking over a
            // horizontal drag.
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
