/*
 * Page-change listener that updates the horizontal guide view's current page and "page/total"
 * indicator once the pager comes to rest. While the user drags, it stops parent views from
 * intercepting touches so the swipe stays with the pager.
 */
package com.weltetia.common.babel.view.view;

import android.support.v4.view.ViewPager;

final class HorizontalGuidePageListener implements ViewPager.OnPageChangeListener {
    final BabelHorizontalGuideView horizontalGuideView;

    HorizontalGuidePageListener(BabelHorizontalGuideView _instance) {
        this.horizontalGuideView = _instance;
    }

    /**
     * Scrolling and selection are ignored; all work happens on scroll-state changes.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        int currentItem = horizontalGuideView.mViewPager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // In looping mode, item 0 and the last two items stand in for real pages and are
            // swapped without animation. With 7 items, item 0 goes to 4, item 5 to 1 and item 6 to
            // 2; with 4 items, item 3 goes to 1.
            if (horizontalGuideView.looping) {
                int position = currentItem;
                if (currentItem == 0) {
                    position = horizontalGuideView.pageItems.size() - 3;
                }
                if (currentItem == horizontalGuideView.pageItems.size() - 2) {
                    position = 1;
                }
                if (currentItem == horizontalGuideView.pageItems.size() - 1) {
                    position = horizontalGuideView.pageItems.size() > 4 ? 2 : 1;
                }
                if (currentItem != position) {
                    horizontalGuideView.currentPage = position;
                    horizontalGuideView.mViewPager.setCurrentItem(position, false);
                    horizontalGuideView.pageIndicator.setText(position + "/" + horizontalGuideView.totalPage);
                } else {
                    // Looping positions are shown as they are, while the non-looping branch below
                    // adds one to its 0-based index.
                    horizontalGuideView.currentPage = currentItem;
                    horizontalGuideView.pageIndicator.setText(currentItem + "/" + horizontalGuideView.totalPage);
                }
            } else {
                horizontalGuideView.currentPage = currentItem + 1;
                horizontalGuideView.pageIndicator.setText((currentItem + 1) + "/" + horizontalGuideView.totalPage);
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // Fires once at the start of each drag.
            horizontalGuideView.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

}
