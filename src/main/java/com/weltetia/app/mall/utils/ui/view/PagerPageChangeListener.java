/*
 * Page-change listener for the activities pager that keeps it looping and forwards events to the
 * pager's user listener in real-item terms. When the pager rests on the first or last adapter
 * item, it jumps without animation to that item's loop position. From onPageScrolled this jump is
 * posted; on an idle state change it happens directly. Selected and scrolled positions pass
 * through getRealPosition before being forwarded, and a repeated selection of the same real
 * position is not forwarded again.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivitiesCarouselFigureViewPager pager;

    PagerPageChangeListener(ActivitiesCarouselFigureViewPager pager) {
        this.pager = pager;
        this.lastOffset = -1;
        this.lastSelected = -1;
    }

    /**
     * Offset from the previous onPageScrolled call; starting at -1 means the first call can never
     * count as a second zero offset.
     */
    private float lastOffset;
    /**
     * Last real position forwarded; starting at -1, the first selection is forwarded unless
     * getRealPosition returns -1.
     */
    private float lastSelected;

    @Override
    public void onPageSelected(int position) {
        position = pager.getRealPosition(position);
        if (lastSelected != position) {
            lastSelected = position;
            if (pager.userPageChangeListener != null) {
                pager.userPageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (null != pager.adapter) {
            int loopPosition = pager.adapter.getLoopPosition(position);
            // Two consecutive zero offsets on an edge item mean the pager has come to rest there;
            // the jump is posted rather than done inside this callback.
            if (0 == offset && 0 == this.lastOffset && (0 == position || position == (pager.adapter.getCount() - 1))) {
                pager.post(new PagerJumpTask(this, loopPosition));
            }
        }
        this.lastOffset = offset;
        int itemPosition = pager.getRealPosition(position);
        if (null != pager.userPageChangeListener) {
            // On the last real item, or with no adapter, fractions are not forwarded. Past half an
            // offset the user listener sees item 0 at rest, otherwise the current item at rest, so
            // the wrap reads as a clean switch.
            if (null != pager.adapter
                    && (itemPosition != pager.adapter.getRealCount() - 1)) {
                pager.userPageChangeListener.onPageScrolled(itemPosition,
                        offset, offsetPixels);
            } else {
                if (offset > 0.5) {
                    pager.userPageChangeListener.onPageScrolled(0, 0, 0);
                } else {
                    pager.userPageChangeListener.onPageScrolled(itemPosition, 0,
                            0);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != pager.adapter) {
            int position = pager.getCurrentItem();
            // Settling on edge item 0 or count-1 snaps straight to its loop position, the same
            // jump that onPageScrolled posts.
            if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == (pager.adapter.getCount() - 1))) {
                position = pager.adapter.getLoopPosition(position);
                pager.setCurrentItem(position, false);
            }

        }
        if (pager.userPageChangeListener != null) {
            pager.userPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
