/*
 * Forwards each click on its view to the onFooterClick callback of the listener stored on a
 * MallListItemPagerAdapter, and ignores the click while that listener is null.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

final class PagerItemClickListener implements View.OnClickListener {
    final MallListItemPagerAdapter pagerAdapter;

    PagerItemClickListener(MallListItemPagerAdapter mallListItemPagerAdapter) {
        this.pagerAdapter = mallListItemPagerAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.pagerAdapter.listener != null) {
            this.pagerAdapter.listener.onFooterClick();
        }
    }
}
