/*
 * Enables the password screen's OK button when the given text is non-empty and disables it
 * otherwise. TextUtils.isEmpty treats null as empty, so a null text disables the button.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

class PasswordEnableRunnable implements Runnable {
    final SecurityPaymentPasswordActivity.PasswordTextWatcher holder;
    final CharSequence text;

    PasswordEnableRunnable(SecurityPaymentPasswordActivity.PasswordTextWatcher holder, CharSequence text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(text)) {
            holder.activity.okButton.setEnabled(true);
        } else {
            holder.activity.okButton.setEnabled(false);
        }
    }
}
