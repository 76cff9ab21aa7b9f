/*
 * Binds one sliding tab view to its position in the strip.
 */
package com.weltetia.common.babel.view.view.multi;

import android.view.View;

/**
 * 横滑多tab的一个tab：交给tab条的点击监听，再翻到它那一页
 */
class TabItemClickListener implements View.OnClickListener {
    final BabelMultiSlidingTab tab;
    final int position;

    TabItemClickListener(BabelMultiSlidingTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The strip's click listener, when set, runs first. Then the pager moves to this position,
        // scrolling smoothly only if isViewPagerSmoothScroll is set.
        if (tab.tabClickListener != null) {
            tab.tabClickListener.onClick(v, position);
        }
        tab.pager.setCurrentItem(position, tab.isViewPagerSmoothScroll);
    }
}
