/*
 * Requests focus for a given view as a deferred task, so it can be posted to run after the current
 * UI work.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class FocusViewRunnable implements Runnable {
    final /* synthetic */ NewFillOrderActivity activity;
    final /* synthetic */ View val$view;

    FocusViewRunnable(NewFillOrderActivity activity, View view) {
        this.activity = activity;
        val$view = view;
    }

    @Override
    public void run() {
        val$view.requestFocus();
    }
}
