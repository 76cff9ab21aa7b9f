package com.weltetia.common.phonecharge.charge.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The field of ChargeEditLayout: the clear icon shows while there is text, and the layout's
 * listener is told the new text.
 */
final class InputTextWatcher implements TextWatcher {
    final ChargeEditLayout layout;

    InputTextWatcher(ChargeEditLayout layout) {
        this.layout = layout;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        layout.clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (layout.listener != null) {
            layout.listener.onInputChanged(s.toString());
        }
    }
}
