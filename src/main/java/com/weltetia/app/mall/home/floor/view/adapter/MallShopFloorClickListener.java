/*
 * Click handler that reports a whole-floor click to its MallShopFloorAdapter's listener.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallShopFloorClickListener implements View.OnClickListener {

    final MallShopFloorAdapter adapter;

    MallShopFloorClickListener(MallShopFloorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the adapter's listener is null.
        if (adapter.listener != null) {
            adapter.listener.onFloorClick();
        }
    }
}
