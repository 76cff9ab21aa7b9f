/*
 * Sets the held view back to enabled when run, so it can be posted to restore a view that other
 * code disabled.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

final class EnableViewRunnable implements Runnable {
    final View view;
    final JshopMiaoShaFloorAdapter adapter;

    EnableViewRunnable(JshopMiaoShaFloorAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    public final void run() {
        this.view.setEnabled(true);
    }
}
