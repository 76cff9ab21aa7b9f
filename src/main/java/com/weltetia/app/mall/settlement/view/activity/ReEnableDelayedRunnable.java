/*
 * Re-enables the view that ResetDefaultClickListener disabled; that listener posts this runnable
 * with a 2000 ms delay.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ReEnableDelayedRunnable implements Runnable {
    final ResetDefaultClickListener defaultListener;
    View view;

    ReEnableDelayedRunnable(ResetDefaultClickListener resetDefaultClickListener, View clickedView) {
        defaultListener = resetDefaultClickListener;
        view = clickedView;
    }

    public final void run() {
        view.setEnabled(true);
    }
}
