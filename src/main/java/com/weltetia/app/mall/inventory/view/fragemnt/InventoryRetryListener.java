package com.weltetia.app.mall.inventory.view.fragemnt;

import android.view.View;

/**
 * Retry on the fail layout reloads the list from page one.
 */
class InventoryRetryListener implements View.OnClickListener {
    final InventoryFragment fragment;

    InventoryRetryListener(InventoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.showPageOne();
    }
}
