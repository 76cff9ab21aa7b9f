package com.weltetia.common.babel.view.view.carousel;

import android.support.v4.view.ViewPager;

/**
 * The pager's own page listener: hands each event on to the listener set from outside, with the
 * endless position turned into the real page index.
 */
class CyclicPageChangeListener implements ViewPager.OnPageChangeListener {
    final CarouselProductViewPager pager;

    CyclicPageChangeListener(CarouselProductViewPager pager) {
        this.pager = pager;
    }

    private int realPosition(int position) {
        return pager.cyclicAdapter != null ? pager.cyclicAdapter.getRealPosition(position) : position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.mOuterPageChangeListener != null) {
            pager.mOuterPageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.mOuterPageChangeListener != null) {
            pager.mOuterPageChangeListener.onPageSelected(realPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.mOuterPageChangeListener != null) {
            pager.mOuterPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
