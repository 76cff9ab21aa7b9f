/*
 * Keeps a confirm button's enabled state in step with a text field. After every edit, the field's
 * whole text is trimmed, and the button is enabled only when something other than surrounding
 * whitespace remains.
 */
package com.weltetia.common.phonecharge.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

final class ButtonEnableWatcher implements TextWatcher {
    final EditText inputText;
    final Button confirmButton;
    final GameChargeFragment fragment;

    ButtonEnableWatcher(GameChargeFragment fragment, EditText inputText, Button confirmButton) {
        this.fragment = fragment;
        this.inputText = inputText;
        this.confirmButton = confirmButton;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable s) {
        // Reads inputText itself rather than the Editable passed in. Input of only spaces, such as
        // "   ", trims to length 0 and disables the button.
        if (this.inputText.getText().toString().trim().length() > 0) {
            this.confirmButton.setEnabled(true);
        } else {
            this.confirmButton.setEnabled(false);
        }
    }
}
