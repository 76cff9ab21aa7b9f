/*
 * Turns a plain tap into a long click on the stored target view via performLongClick, so the tap
 * runs that view's long-press handling.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class LongClickForwardListener implements View.OnClickListener {
    final PackSuitView packView;
    final View targetView;
    LongClickForwardListener(PackSuitView packSuitView, View counterView) {
        this.packView = packSuitView;
        this.targetView = counterView;
    }
    @Override
    public void onClick(View v) {
        targetView.performLongClick();
    }
}
