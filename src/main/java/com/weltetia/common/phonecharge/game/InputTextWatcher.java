/*
 * Keeps the charge activity in step with typing. cancelIcon is shown only for non-empty text in a
 * focused qqInput, and each finished edit copies the text into prefix before updateSubmitState
 * runs.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final QBChargeActivity activity;

    InputTextWatcher(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. An unfocused field hides the icon even
        // when it holds text.
        if (TextUtils.isEmpty(text)) {
            this.activity.cancelIcon.setVisibility(8);
        } else if (this.activity.qqInput.isFocused()) {
            this.activity.cancelIcon.setVisibility(0);
        } else {
            this.activity.cancelIcon.setVisibility(8);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.prefix = editable.toString();
        this.activity.updateSubmitState();
    }
}
