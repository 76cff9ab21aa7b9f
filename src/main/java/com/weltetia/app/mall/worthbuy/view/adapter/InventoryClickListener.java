package com.weltetia.app.mall.worthbuy.view.adapter;

import android.view.View;

/**
 * Outer listener of an inventory row. Inventory rows update their likes themselves, so a click
 * there leaves no product row waiting for a refresh.
 */
final class InventoryClickListener implements View.OnClickListener {
    final WorthbuyMainAdapter adapter;

    InventoryClickListener(WorthbuyMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.pendingPosition = -1;
    }
}
