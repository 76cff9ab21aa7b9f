package com.weltetia.common.sample;

import android.view.View;

/**
 * The phone field's clear icon shows only while the field has focus and text.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    final JshopNotifyProductArrivedActivity activity;

    PhoneFocusListener(JshopNotifyProductArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.clearPhoneIcon.setVisibility(
                hasFocus && activity.phoneInput.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
