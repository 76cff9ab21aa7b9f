/*
 * Posted task that opens the soft keyboard on the card-bind screen through its showSoftInput.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ShowSoftInputRunnable implements Runnable {
    final JDCardBindActivity activity;

    ShowSoftInputRunnable(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showSoftInput();
    }
}
