/*
 * Maps each raw position of a looping pager to a real position through its carousel adapter, then
 * passes the event on to the pager's pageChangeListener if one is set. When the pager rests on the
 * first or last raw item, it is moved without animation to that item's real position.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.support.v4.view.ViewPager;

class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoopViewPager loopPager;
    /**
     * Both trackers start at -1, so the first offset and the first selection never match a stored
     * value.
     */
    private float lastPositionOffset;
    private float lastSelectedPage;

    LoopPageChangeListener(LoopViewPager loopPager) {
        this.loopPager = loopPager;
        lastPositionOffset = -1f;
        lastSelectedPage = -1f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int pos = position;
        if (loopPager.carousel != null) {
            pos = loopPager.carousel.getRealPosition(position);
            // Two consecutive zero offsets mean the page has settled rather than just passing
            // through offset 0.
            if (positionOffset == 0 && lastPositionOffset == 0
                    && (position == 0 || position == loopPager.carousel.getCount() - 1)) {
                loopPager.setCurrentItem(pos, false);
            }
        }
        lastPositionOffset = positionOffset;
        if (loopPager.pageChangeListener != null) {
            if (pos != loopPager.carousel.getRealCount() - 1) {
                loopPager.pageChangeListener.onPageScrolled(pos, positionOffset, positionOffsetPixels);
            } else if (positionOffset > 0.5) {
                loopPager.pageChangeListener.onPageScrolled(0, 0, 0);
            } else {
                loopPager.pageChangeListener.onPageScrolled(pos, 0, 0);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int pos = loopPager.carousel.getRealPosition(position);

        if (lastSelectedPage != pos) {
            lastSelectedPage = pos;

            if (loopPager.pageChangeListener != null) {
                loopPager.pageChangeListener.onPageSelected(pos);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (loopPager.carousel != null) {
            final int position = loopPager.getCurrentItem();
            int positionReal = loopPager.carousel.getRealPosition(position);
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (position == 0 || position == loopPager.carousel.getCount() - 1) {
                    loopPager.setCurrentItem(positionReal, false);
                }
            }
        }
        if (loopPager.pageChangeListener != null) {
            loopPager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
