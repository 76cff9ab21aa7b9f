/*
 * Runnable that applies one fixed visibility value, such as View.GONE, to one view each time it
 * runs, so the change can be posted to the UI thread.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

/**
 * Sets a view's visibility on the main thread.
 */
final class PopupDismissListener implements Runnable {
    final NewAddressBaseActivityNew activity;
    final View view;
    final int visibility;

    PopupDismissListener(NewAddressBaseActivityNew activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        view.setVisibility(visibility);
    }
}
