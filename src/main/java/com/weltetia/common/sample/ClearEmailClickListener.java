/*
 * Clears the email input when its clear icon is tapped, by setting the field's text to an empty
 * string.
 */
package com.weltetia.common.sample;

import android.view.View;

/**
 * The clear icon empties the email field.
 */
class ClearEmailClickListener implements View.OnClickListener {

    final JshopNotifyProductArrivedActivity activity;

    ClearEmailClickListener(JshopNotifyProductArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emailInput.setText("");
    }
}
