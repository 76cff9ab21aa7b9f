/*
 * Watches the pay-password text and enables or disables the confirm button after each change; the
 * two earlier callbacks are left empty.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * The pay-password field: 确定 takes taps once something is typed.
 */
final class DeliveryFilterOneItemClick implements TextWatcher {
    final ChargeActivity activity;
    final Button confirm;

    DeliveryFilterOneItemClick(ChargeActivity activity, Button confirm) {
        this.activity = activity;
        this.confirm = confirm;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The check runs on every edit, so clearing the field disables 确定 again.
     */
    public void afterTextChanged(Editable s) {
        confirm.setEnabled(s.length() > 0);
    }
}
