/*
 * Forwards every text change in one input field to the controller's updateConfirmButton, passing
 * that field and the action type it was registered with. The controller can then re-evaluate its
 * confirm button on each keystroke; only onTextChanged does any work.
 */
package com.weltetia.common.rvc;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class CodeTextWatcher implements TextWatcher {
    final RvcDialogController owner;
    final EditText editText;
    final int actionType;

    CodeTextWatcher(RvcDialogController owner, EditText editText, int actionType) {
        this.owner = owner;
        this.editText = editText;
        this.actionType = actionType;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.owner.updateConfirmButton(this.editText, this.actionType);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
