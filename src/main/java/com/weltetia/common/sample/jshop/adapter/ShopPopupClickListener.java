/*
 * Forwards a tap on a category row to the adapter's callback with that row's position, reading the
 * callback at tap time and doing nothing when it is null.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

class ShopPopupClickListener implements View.OnClickListener {
    final int position;
    final ShopPopupAdapter adapter;

    ShopPopupClickListener(ShopPopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
