/*
 * Counts down on a JDDialog, showing the remaining whole seconds in the first TextView while
 * keeping it disabled, then clearing both views and handing them to an optional callback.
 */
package com.weltetia.common.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

class JDDialogCountDownCallbackTimer extends CountDownTimer {
    final JDDialog dialog;
    final TextView firstView;
    final TextView secondView;
    final JDDialog.JDDialogCountDownCallback callback;

    JDDialogCountDownCallbackTimer(JDDialog dialog, long millisInFuture, long countDownInterval, TextView firstView, TextView secondView, JDDialog.JDDialogCountDownCallback callback) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.firstView = firstView;
        this.secondView = secondView;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        firstView.setEnabled(false);
        // Integer division truncates, e.g. 4999 ms shows "4".
        firstView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // Neither view is re-enabled here; with a null callback the first view stays disabled and
        // empty.
        firstView.setText("");
        secondView.setText("");
        if (callback != null) {
            callback.onCountDownFinish(firstView, secondView);
        }
    }
}
