/*
 * Click handler that reports one item position to its MallShopFloorAdapter's listener.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallShopFloorItemClickListener implements View.OnClickListener {

    final MallShopFloorAdapter adapter;
    final int position;

    MallShopFloorItemClickListener(MallShopFloorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks are skipped while the listener is null; the position was fixed at construction.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }

}
