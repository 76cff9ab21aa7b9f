/*
 * Listens to a JshopMiaoshaViewPager and forwards page events to its pageChangeListener after
 * mapping raw positions through getRealPosition. In carousel mode it also moves the pager, without
 * animation, from either edge item (0 or count - 1) to getLoopPosition of that item. This happens
 * from onPageScrolled through a posted MiaoShaPageScrollTask, or directly when scrolling goes
 * idle. lastOffset and lastSelected carry state between callbacks.
 */
package com.weltetia.common.sample.jshop.ui;

import android.support.v4.view.ViewPager;

/**
 * 页面变换监听器
 */
final class MiaoShaPageChangeListener implements ViewPager.OnPageChangeListener {

    final JshopMiaoshaViewPager pager;

    private float lastOffset;

    private float lastSelected;

    MiaoShaPageChangeListener(JshopMiaoshaViewPager pager) {
        this.pager = pager;

        lastOffset = -1;
        lastSelected = -1;
    }

    @Override
    public void onPageSelected(int position) {
        position = pager.getRealPosition(position);
        // Only a change of real position is forwarded; lastSelected starts at -1, so the first
        // selection always is.
        if (lastSelected != position) {
            lastSelected = position;
            if (pager.pageChangeListener != null) {
                pager.pageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 是否主动移动到可见条目
        if (pager.isCarousel && pager.getAdapter() != null) {
            // 这是页面可见变换的条目
            final int target = pager.getLoopPosition(position);
            // 这个条目和上一个条目偏移都为0, 但是又是末尾条目的预加载条目，肯定已经造成循环的切换
            if (positionOffset == 0 && lastOffset == 0 && (position == 0 || position == pager.getAdapter().getCount() - 1)) {
                // Two consecutive callbacks at offset 0 on an edge item mean the scroll has
                // settled there; the jump is posted so it runs after this callback instead of
                // changing the item inside it.
                pager.post(new MiaoShaPageScrollTask(this, target));
            }
        }

        lastOffset = positionOffset;

        position = pager.getRealPosition(position);
        if (pager.pageChangeListener != null) {
            // On the last real page, or with no adapter, offsets are not passed on: past halfway
            // reports page 0, otherwise the current page, both with zero offset.
            if (pager.getAdapter() == null || position == pager.getPageCount() - 1) {
                if (positionOffset > 0.5) {
                    pager.pageChangeListener.onPageScrolled(0, 0, 0);
                } else {
                    pager.pageChangeListener.onPageScrolled(position, 0, 0);
                }
            } else {
                pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (pager.getAdapter() != null && pager.isCarousel) {

            final int curPosition = pager.getCurrentItem();

            if (state == ViewPager.SCROLL_STATE_IDLE
                    && (curPosition == 0 || curPosition == pager.getAdapter().getCount() - 1)) {
                final int position = pager.getLoopPosition(curPosition);
                pager.setCurrentItem(position, false);
            }
        }

        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
