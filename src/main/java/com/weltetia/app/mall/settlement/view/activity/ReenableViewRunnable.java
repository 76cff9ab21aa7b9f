/*
 * Re-enables the edit view that AddressClickListener disabled; the activity runs it after a 1000
 * ms delay.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ReenableViewRunnable implements Runnable {
    final View               view;
    final AddressClickListener clickListener;

    ReenableViewRunnable(AddressClickListener clickDeleteListener, View v) {
        this.clickListener = clickDeleteListener;
        this.view = v;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
