/*
 * Attached to a row's toShopView; a tap on it acts as a tap on the whole item view and so triggers
 * that view's listener.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
    final ShopListAdapter adapter;
    final ShopListAdapter.ViewHolder2 holder;

    ItemClickForwarder(ShopListAdapter adapter, ShopListAdapter.ViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.itemView.performClick();
    }
}
