/*
 * When the expected-price field loses focus while empty, it is refilled with the activity's
 * jdPrice.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;
import android.view.View;

/**
 * Leaving the expected price empty puts the current price back.
 */
class DiscountFocusListener implements View.OnFocusChangeListener {

    final JshopNotifyProductArrivedActivity activity;

    DiscountFocusListener(JshopNotifyProductArrivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus, or leaving with text in the field, changes nothing.
        if (!hasFocus && TextUtils.isEmpty(activity.discountInput.getText())) {
            activity.discountInput.setText(activity.jdPrice);
        }
    }
}
