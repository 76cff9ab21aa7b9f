package com.weltetia.app.mall.utils.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Forwards ViewPager events to pager.pageChangeListener with positions mapped through
 * getRealPosition. In carousel mode it also jumps from an edge page to its normalized position.
 */
class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final CarouselFigureViewPager pager;
    private float lastSelectedPage;
    private float lastPositionOffset;

    CarouselPageChangeListener(CarouselFigureViewPager pager) {
        this.pager = pager;
        // -1 lies outside the [0, 1) offset range, so the first callback never counts as a settled
        // repeat.
        lastPositionOffset = -1f;
        lastSelectedPage = -1f;
    }

    /**
     * This method will be invoked when a new page becomes selected.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        int pos = pager.getRealPosition(position);
        // A selection that maps to the same position as the previous one is not forwarded again.
        if (lastSelectedPage != pos) {
            lastSelectedPage = pos;
            if (pager.pageChangeListener != null) {
                pager.pageChangeListener.onPageSelected(pos);
            }
        }
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.isCarousel) {
            // Edge jumps only happen when the adapter has more than 3 pages.
            if (pager.getAdapter() != null && pager.getAdapter()
                    .getCount() > 3) {
                final int realPosition = pager.normalizeCarouselPosition(position);
                // Two consecutive callbacks at offset 0 mean the pager has come to rest on
                // position. Only then is the jump made.
                if (positionOffset == 0 && lastPositionOffset == 0) {
                    if (position == 0 || position == pager.getAdapter()
                            .getCount() - 1) {
                        // Posted rather than called directly, so setCurrentItem does not run
                        // inside the pager's own scroll callback.
                        pager.post(new SetItemRunnable(this, realPosition));
                    }
                }
            }
        }
        lastPositionOffset = positionOffset;
        int pos = pager.getRealPosition(position);
        if (pager.pageChangeListener != null) {
            // On the last real page, or without an adapter, the partial offset is not forwarded.
            // Past halfway it reports page 0 at rest, otherwise the current page at rest.
            if (pager.getAdapter() != null && pos != pager.getRealCount() - 1) {
                pager.pageChangeListener.onPageScrolled(pos, positionOffset, positionOffsetPixels);
            } else {
                if (positionOffset > 0.5) {
                    pager.pageChangeListener.onPageScrolled(0, 0, 0);
                } else {
                    pager.pageChangeListener.onPageScrolled(pos, 0, 0);
                }
            }
        }
    }

    /**
     * <p>Indicates that the pager's scroll state has changed.</p>
     *
     * @param arg0 The new pager state
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (pager.getAdapter() != null) {
            if (pager.isCarousel) {
                if (pager.getAdapter() != null && pager.getAdapter().getCount() > 3) {
                    final int position = pager.getCurrentItem();
                    // Same edge jump as in onPageScrolled, done once scrolling has stopped.
                    if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                        if (position == 0 || position == pager.getAdapter().getCount() - 1) {
                            int n = pager.normalizeCarouselPosition(position);
                            pager.setCurrentItem(n, false);
                        }
                    }
                }
            }
        }
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(arg0);
        }
    }
}
