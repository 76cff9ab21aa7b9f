/*
 * Keeps the view's currentPage and its "n/total" label in step with the ViewPager, and in loop
 * mode jumps off the edge copies once scrolling stops. onPageSelected stores the position first,
 * and onPageScrollStateChanged relies on that stored value rather than asking the pager.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.support.v4.view.ViewPager;

/**
 * 翻页时更新页码；循环模式下停在首尾的副本上时，无动画地换到它对应的真实页。
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MiaoShaChannelView view;

    PageChangeListener(MiaoShaChannelView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        view.currentPage = position;
        // In loop mode, positions 0 and listSize + 1 are copies. With listSize 5: position 0 gives
        // (0+4)%5+1 = 5, position 6 gives 1, and position 3 stays 3. Without looping it is simply
        // position + 1.
        int shown = view.loopMode ? (position + view.listSize - 1) % view.listSize + 1 : position + 1;
        view.pageText.setText(shown + "/" + view.listSize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_IDLE || !view.loopMode) {
            return;
        }
        // This runs only after the pager settles. Position 0 stands for the last real page, so it
        // jumps to listSize; anything above listSize maps back by subtracting it, for example 6 →
        // 1 with five items. Jumping without animation keeps the swap invisible.
        if (view.currentPage == 0) {
            view.viewPager.setCurrentItem(view.listSize, false);
        } else if (view.currentPage > view.listSize) {
            view.viewPager.setCurrentItem(view.currentPage - view.listSize, false);
        }
    }
}
