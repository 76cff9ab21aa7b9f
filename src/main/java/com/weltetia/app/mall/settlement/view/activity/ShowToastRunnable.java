/*
 * Shows the stored message as a toast when run, and skips a null or empty message so no blank
 * toast appears.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

class ShowToastRunnable implements Runnable {
    final NewFillOrderActivity.FillOrderHelper activity;
    final String message;

    ShowToastRunnable(NewFillOrderActivity.FillOrderHelper activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastY(message);
        }
    }
}
