package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

/**
 * The confirm button is enabled only while the captured text is non-empty. Null counts as empty.
 */
class PasswordEnableRunnable implements Runnable {
    final SecurityPaymentPasswordActivity.PaymentPasswordWatcher holder;
    final CharSequence text;

    PasswordEnableRunnable(SecurityPaymentPasswordActivity.PaymentPasswordWatcher holder, CharSequence text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(text)) {
            holder.activity.confirmButton.setEnabled(true);
        } else {
            holder.activity.confirmButton.setEnabled(false);
        }
    }
}
