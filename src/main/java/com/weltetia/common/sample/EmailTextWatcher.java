package com.weltetia.common.sample;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the typed email as emailValue; its clear icon shows while the field has text and focus.
 */
class EmailTextWatcher implements TextWatcher {

    final JshopNotifyProductArrivedActivity activity;

    EmailTextWatcher(JshopNotifyProductArrivedActivity activity) {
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
        activity.emailValue = s.toString();
        activity.clearEmailIcon.setVisibility(
                s.length() > 0 && activity.emailInput.hasFocus() ? View.VISIBLE : View.GONE);
    }
}
