/*
 * Consumes every touch event. onTouch returns true for any event, so the view it is set on never
 * reaches its own touch or click handling.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.MotionEvent;
import android.view.View;

class InventoryDetailTouchListener implements View.OnTouchListener {
    final InventoryDetailActivity activity;

    InventoryDetailTouchListener(InventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
