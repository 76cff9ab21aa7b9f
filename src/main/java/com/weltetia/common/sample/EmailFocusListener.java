package com.weltetia.common.sample;

import android.view.View;

/**
 * The email field's clear icon shows only while the field has focus and text.
 */
class EmailFocusListener implements View.OnFocusChangeListener {

    final JshopNotifyProductArrivedActivity activity;

    EmailFocusListener(JshopNotifyProductArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.clearEmailIcon.setVisibility(
                hasFocus && activity.emailInput.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
