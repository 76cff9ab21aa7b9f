/*
 * Relays a long press to the stored target view; returning false leaves the event unconsumed, so
 * the pressed view's own long-click handling still goes on.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class LongClickTriggerListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final View targetView;
    LongClickTriggerListener(PackSuitView packSuitView, View counterView) {
        this.packView = packSuitView;
        this.targetView = counterView;
    }
    @Override
    public boolean onLongClick(View v) {
        targetView.performLongClick();
        return false;
    }
}
