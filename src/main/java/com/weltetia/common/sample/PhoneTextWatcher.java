package com.weltetia.common.sample;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the typed phone as phoneValue; its clear icon shows while the field has text and focus.
 */
class PhoneTextWatcher implements TextWatcher {

    final JshopNotifyProductArrivedActivity activity;

    PhoneTextWatcher(JshopNotifyProductArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phoneValue = s.toString();
        activity.clearPhoneIcon.setVisibility(
                s.length() > 0 && activity.phoneInput.hasFocus() ? View.VISIBLE : View.GONE);
    }
}
