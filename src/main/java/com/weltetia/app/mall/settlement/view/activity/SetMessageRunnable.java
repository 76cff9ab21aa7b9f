/*
 * Shows a tip message on the card-bind screen and makes it visible when run; nothing happens if
 * the tip view is not set yet.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class SetMessageRunnable implements Runnable {
    final JDCardBindActivity activity;
    final String           message;

    SetMessageRunnable(JDCardBindActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (activity.tipsText != null) {
            activity.tipsText.setText(message);
            activity.tipsText.setVisibility(View.VISIBLE);
        }
    }
}
