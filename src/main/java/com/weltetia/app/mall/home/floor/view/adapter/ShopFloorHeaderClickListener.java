/*
 * Relays a click on a shop floor header to the onHeaderClick callback of its
 * MallShopFloorAdapter's listener, and does nothing while that listener is null at click time.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

final class ShopFloorHeaderClickListener implements View.OnClickListener {
    final MallShopFloorAdapter shopAdapter;

    ShopFloorHeaderClickListener(MallShopFloorAdapter mallShopFloorAdapter) {
        this.shopAdapter = mallShopFloorAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.shopAdapter.listener != null) {
            this.shopAdapter.listener.onHeaderClick();
        }
    }
}
