/*
 * Keeps the payment-password page's confirm button enabled exactly while the watched field holds
 * text. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package com.weltetia.app.mall.shopping;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The older payment-password page's field: its confirm button is enabled while a password is typed.
 */
class PasswordTextWatcher implements TextWatcher {

    final SecurityPaymentPasswordActivity activity;
    final int viewId;

    PasswordTextWatcher(SecurityPaymentPasswordActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike, so deleting the last character
        // disables the button again.
        activity.confirmButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
