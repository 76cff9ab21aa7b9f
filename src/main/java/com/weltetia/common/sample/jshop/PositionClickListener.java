/*
 * Opens the home page of the shop at the position captured when the row was bound; if the list
 * holds null at that position, nothing happens.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;

class PositionClickListener implements View.OnClickListener {
    final ShopListAdapter adapter;
    final int position;

    PositionClickListener(ShopListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        JShopNewShopBean.NewShop shop = adapter.mList.get(this.position);
        if (shop != null)
            adapter.gotoShopHome(shop, this.position);
    }
}
