/*
 * Drives a countdown on a JDDialog's TextView: each tick disables the view and shows the label
 * with the remaining seconds, and the finish step restores the label, re-enables the view
 * depending on the input, and flips the dialog's timer flags.
 */
package com.weltetia.common.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

class JDDialogCountDownTimer extends CountDownTimer {
    final JDDialog dialog;
    final TextView textView;
    final String label;

    JDDialogCountDownTimer(JDDialog dialog, long millisInFuture, long countDownInterval, TextView textView, String label) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.textView = textView;
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // E.g. label "Get" with 59900 ms left shows "Get(59s)".
        textView.setText(label + "(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        // 判断输入框是否为空
        if (dialog.editText != null && dialog.editText.getText().length() == 0) {
            // When the dialog has no editText, the else branch re-enables the view.
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
        }
        textView.setText(label);
        // Both flags are updated together so the dialog sees the countdown as ended, not running.
        dialog.isStartTimeCount = false;
        dialog.isFinishTimeCount = true;
    }
}
