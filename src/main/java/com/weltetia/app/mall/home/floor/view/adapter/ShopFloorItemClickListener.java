/*
 * Relays a click on one shop floor item to the onItemClick callback of its MallShopFloorAdapter's
 * listener, skipping the call while no listener is set.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

final class ShopFloorItemClickListener implements View.OnClickListener {
    final MallShopFloorAdapter shopAdapter;
    /**
     * Set once in the constructor, so each click reports that bound index, not one looked up at
     * click time.
     */
    final int position;

    ShopFloorItemClickListener(MallShopFloorAdapter mallShopFloorAdapter, int i) {
        this.shopAdapter = mallShopFloorAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.shopAdapter.listener != null) {
            this.shopAdapter.listener.onItemClick(this.position);
        }
    }
}
