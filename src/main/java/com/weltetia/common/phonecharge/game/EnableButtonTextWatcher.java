/*
 * Keeps a button enabled only while an EditText holds non-whitespace text; afterTextChanged is the
 * only callback that acts.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

class EnableButtonTextWatcher implements TextWatcher {
    final QBChargeActivity activity;
    final EditText input;
    final Button button;

    EnableButtonTextWatcher(QBChargeActivity qBChargeActivity, EditText editText, Button button) {
        this.activity = qBChargeActivity;
        this.input = editText;
        this.button = button;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // trim makes an all-space entry count as empty. For example, "  " disables the button,
        // while " 1" enables it.
        if (this.input.getText().toString().trim().length() > 0) {
            this.button.setEnabled(true);
        } else {
            this.button.setEnabled(false);
        }
    }
}
