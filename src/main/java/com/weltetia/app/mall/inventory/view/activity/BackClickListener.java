/*
 * Sends a click to the owning activity's onBackPressed, so the button acts like the back key.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

 class BackClickListener implements View.OnClickListener {
    final InventoryActivity activity;

    BackClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
