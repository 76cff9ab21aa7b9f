/*
 * Click handler that forwards the clicked view to its MallListItemPagerAdapter's listener.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallListItemPagerClickListener implements View.OnClickListener {

    final MallListItemPagerAdapter adapter;

    MallListItemPagerClickListener(MallListItemPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while the adapter has no listener set.
        if (adapter.listener != null) {
            adapter.listener.onViewClicked(v);
        }
    }

}
