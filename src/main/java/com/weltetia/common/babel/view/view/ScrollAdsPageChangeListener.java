/*
 * Once a swipe settles, keeps the scroll ads pager looping and its "current/total" label current.
 * While the user drags, it stops the parent from intercepting touches. Only
 * onPageScrollStateChanged does work; the other two callbacks are empty.
 */
package com.weltetia.common.babel.view.view;

import android.support.v4.view.ViewPager;

final class ScrollAdsPageChangeListener implements ViewPager.OnPageChangeListener {
    final BabelScrollAdsView scrollAdsView;

    ScrollAdsPageChangeListener(BabelScrollAdsView view) {
        this.scrollAdsView = view;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        int targetItem = 1;
        int currentItem = this.scrollAdsView.mViewPager.getCurrentItem();
        // State 0 is ViewPager.SCROLL_STATE_IDLE and state 1 is SCROLL_STATE_DRAGGING.
        if (state == 0) {
            if (this.scrollAdsView.loopable) {
                // Jump from the padding pages at both ends back to the matching real page
                int item = currentItem == 0 ? this.scrollAdsView.pageList.size() - 3 : currentItem;
                if (currentItem == this.scrollAdsView.pageList.size() - 2) {
                    item = 1;
                }

                // For example, with 6 pages, settling on 0 moves to 3, on 4 moves to 1, and on 5
                // moves to 2. With 4 or fewer pages, settling on the last page moves to 1. Every
                // other position stays put.
                if (currentItem == this.scrollAdsView.pageList.size() - 1) {
                    if (this.scrollAdsView.pageList.size() > 4) {
                        targetItem = 2;
                    }
                } else {
                    targetItem = item;
                }

                if (currentItem != targetItem) {
                    // Passing false makes the jump without a scroll animation. The label shows the
                    // target index as is, so looped pages are numbered from 1.
                    this.scrollAdsView.mViewPager.setCurrentItem(targetItem, false);
                    this.scrollAdsView.pageIndicator.setText(targetItem + "/" + this.scrollAdsView.totalPage);
                } else {
                    this.scrollAdsView.pageIndicator.setText(currentItem + "/" + this.scrollAdsView.totalPage);
                }
            } else {
                // Without looping the pager index is zero-based, so 1 is added for the label.
                this.scrollAdsView.pageIndicator.setText(currentItem + 1 + "/" + this.scrollAdsView.totalPage);
            }
        } else if (state == 1) {
            // Once a drag starts, the parent is told not to intercept touches, so the swipe stays
            // with the pager.
            this.scrollAdsView.getParent().requestDisallowInterceptTouchEvent(true);
        }

    }
}
