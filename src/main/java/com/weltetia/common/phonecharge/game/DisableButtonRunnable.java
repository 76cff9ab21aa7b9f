/*
 * Disables the activity's submit button and makes its delete view visible in a single UI-thread
 * step for the PayInfoListener that created it.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class DisableButtonRunnable implements Runnable {
    final PayInfoListener listener;

    DisableButtonRunnable(PayInfoListener payInfoListener) {
        this.listener = payInfoListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.activity.submitButton.setEnabled(false);
        this.listener.activity.deleteView.setVisibility(View.VISIBLE);
    }
}
