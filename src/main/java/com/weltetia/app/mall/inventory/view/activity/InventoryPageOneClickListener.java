/*
 * Forwards any click to the activity's listLogic by calling showPageOne, whichever view was
 * clicked.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

class InventoryPageOneClickListener implements View.OnClickListener {
    final InventoryActivity activity;

    InventoryPageOneClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listLogic.showPageOne();
    }
}
