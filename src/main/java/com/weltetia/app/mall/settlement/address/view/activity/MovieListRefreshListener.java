/*
 * Runnable that requests focus for the detail address field when built with true and clears its
 * focus when built with false, so either change can be posted to the UI thread.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

/**
 * Gives the detail field the focus, or takes it away.
 */
final class MovieListRefreshListener implements Runnable {
    final NewAddressBaseActivityNew activity;
    final boolean focus;

    MovieListRefreshListener(NewAddressBaseActivityNew activity, boolean focus) {
        this.activity = activity;
        this.focus = focus;
    }

    @Override
    public final void run() {
        if (focus) {
            activity.detailAddressEdit.requestFocus();
        } else {
            activity.detailAddressEdit.clearFocus();
        }
    }
}
