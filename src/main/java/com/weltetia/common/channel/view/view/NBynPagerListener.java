/*
 * Syncs the n-by-n floor's ViewPager with its page label once a swipe ends, using the floor's
 * carousel flag and data list. In carousel mode, settling on a padding page at either end jumps
 * without animation to the real page it stands for, and the label shows the raw position.
 * Otherwise the label is one-based. Dragging asks the parent view to stop intercepting touches.
 */
package com.weltetia.common.channel.view.view;

import android.support.v4.view.ViewPager;

final class NBynPagerListener implements ViewPager.OnPageChangeListener {
    /**
     * Field floor.
     */
    final ChannelFloor_nByn floor;

    /**
     * Constructor for NBynPagerListener.
     *
     * @param floor ChannelFloor_nByn
     */
    NBynPagerListener(ChannelFloor_nByn floor) {
        this.floor = floor;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        int current = floor.mViewPager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (floor.isCarousel) {
                // In loop mode, move from the padding pages at either end onto the matching real page
                int value1 = current;
                // With 5 entries in dataList, position 0 becomes 2 and position 3 becomes 1.
                // Position 4 becomes 2 because the size exceeds 4, and positions 1 and 2 are left
                // alone.
                if (current == 0) {
                    value1 = floor.dataList.size() - 3;
                }
                if (current == floor.dataList.size() - 2) {
                    value1 = 1;
                }
                if (current == floor.dataList.size() - 1) {
                    if (floor.dataList.size() > 4) {
                        value1 = 2;
                    } else {
                        value1 = 1;
                    }
                }
                if (current != value1) {
                    floor.mViewPager.setCurrentItem(value1, false);
                    floor.pageIndicator.setText(value1 + "/" + floor.pageCount);
                } else {
                    floor.pageIndicator.setText(current + "/" + floor.pageCount);
                }
            } else {
                floor.pageIndicator.setText((current + 1) + "/" + floor.pageCount);
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            floor.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
