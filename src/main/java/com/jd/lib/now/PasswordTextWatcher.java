/*
 * Only afterTextChanged acts; the other two callbacks are empty. After every edit it sets
 * deleteView from the field's new length.
 */
package com.jd.lib.now;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the Wi-Fi password field holds text.
 */
final class PasswordTextWatcher implements TextWatcher {
    final Step1Activity activity;

    PasswordTextWatcher(Step1Activity step1Activity) {
        this.activity = step1Activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout room; typing one
        // character shows it again and clearing the field hides it.
        activity.deleteView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
