/*
 * Trims the expected-price text after each edit so that no more than two digits follow the first
 * dot.
 */
package com.weltetia.common.sample;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The expected price keeps at most two decimals: a third one typed is dropped.
 */
class DiscountTextWatcher implements TextWatcher {

    final JshopNotifyProductArrivedActivity activity;

    DiscountTextWatcher(JshopNotifyProductArrivedActivity activity) {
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
        int dot = s.toString().indexOf('.');
        // Example: "12.345" has its dot at index 2 and 6-2-1=3 decimals, so everything from index
        // 5 is deleted, leaving "12.34"; text without a dot is left alone.
        if (dot >= 0 && s.length() - dot - 1 > 2) {
            s.delete(dot + 3, s.length());
        }
    }
}
