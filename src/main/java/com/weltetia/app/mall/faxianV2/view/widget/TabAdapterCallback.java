/*
 * Forwards panel taps to the strip's onTabSelected, dropping any negative position so that only
 * indexes of zero or more reach it.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.faxianV2.view.adapter.CustomTabAdapter;

/**
 * 自定义页签面板里点一个页签：翻到该页签并收起面板
 */
class TabAdapterCallback implements CustomTabAdapter.OnItemClickListener {
    final ExpressNewsPagerSlidingTabStrip strip;

    TabAdapterCallback(ExpressNewsPagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onItemClick(int position) {
        if (position >= 0) {
            strip.onTabSelected(position);
        }
    }
}
