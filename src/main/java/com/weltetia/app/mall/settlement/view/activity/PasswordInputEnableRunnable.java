/*
 * Enables the SecurityPaymentPasswordActivity's okButton when the captured text is non-empty and
 * disables it otherwise, reaching the activity through the PasswordTextWatcher holder.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

final class PasswordInputEnableRunnable implements Runnable {
    final SecurityPaymentPasswordActivity.PasswordTextWatcher holder;
    final CharSequence text;

    PasswordInputEnableRunnable(SecurityPaymentPasswordActivity.PasswordTextWatcher holder, CharSequence text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void run() {
        // TextUtils.isEmpty treats null as empty, so null text disables the button.
        if (!TextUtils.isEmpty(text)) {
            holder.activity.okButton.setEnabled(true);
        } else {
            holder.activity.okButton.setEnabled(false);
        }
    }
}
