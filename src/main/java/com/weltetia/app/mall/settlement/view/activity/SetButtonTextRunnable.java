/*
 * Runnable that sets the given Button's text to the stored message when run, so the update can be
 * queued as a task.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.Button;

final class SetButtonTextRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final Button button;
    final String message;

    SetButtonTextRunnable(NewFillOrderActivity activity, Button button, String message) {
        this.activity = activity;
        this.button = button;
        this.message = message;
    }

    @Override
    public final void run() {
        button.setText(message);
    }
}
