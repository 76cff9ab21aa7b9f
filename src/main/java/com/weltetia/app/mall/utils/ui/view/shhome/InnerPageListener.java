/*
 * Sits between the ViewPager and an optional outside listener, userPageListener, passing each
 * callback on. Scroll offsets pass through unchanged; selected positions are turned into real
 * indexes and also trigger an exposure report; when scrolling stops, the pager first leaves a copy
 * page and only then reports the state.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.support.v4.view.ViewPager;

/**
 * 头部轮播图的翻页：首尾各多一页，停下时从多出的页跳回对应的真实页；选中页按真实序号转给轮播视图并上报曝光
 */
class InnerPageListener implements ViewPager.OnPageChangeListener {
    final NewCarouselFigureViewPager pager;

    InnerPageListener(NewCarouselFigureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.userPageListener != null) {
            // The outside listener gets the index from getRealPosition, not the raw position that
            // includes the copies.
            pager.userPageListener.onPageSelected(pager.getRealPosition(position));
        }
        // Exposure is reported on every selection, whether or not an outside listener is set.
        pager.reportCurrentExposure();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // With count real pages, positions run from 0 to count + 1. Landing on 0, the copy of the
        // last page, jumps to count; landing on count + 1 jumps to 1. With count 3, 0 goes to 3
        // and 4 goes to 1. The jump is unanimated, so it is not seen.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager.adapter != null) {
            int count = pager.adapter.getDataCount();
            if (count > 1) {
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(count, false);
                } else if (pager.getCurrentItem() == count + 1) {
                    pager.setCurrentItem(1, false);
                }
            }
        }
        // The state is forwarded after any jump above, so the outside listener sees the pager
        // already on a real page.
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrollStateChanged(state);
        }
    }
}
