/*
 * Keeps a button's enabled state in step with an edit field: after each edit, the button is
 * enabled only when the field holds at least one non-whitespace character.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

final class ButtonEnableTextWatcher implements TextWatcher {
    final FlowChargeFragment fragment;
    final EditText passwordInput;
    final Button confirmButton;

    ButtonEnableTextWatcher(FlowChargeFragment flowChargeFragment, EditText editText, Button button) {
        this.fragment = flowChargeFragment;
        this.passwordInput = editText;
        this.confirmButton = button;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The field is read directly instead of the passed Editable. Trimming first means input of
        // only spaces, such as "   ", trims to length 0 and leaves the button disabled.
        if (this.passwordInput.getText().toString().trim().length() > 0) {
            this.confirmButton.setEnabled(true);
        } else {
            this.confirmButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
