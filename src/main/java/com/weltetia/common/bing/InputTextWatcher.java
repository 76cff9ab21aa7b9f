package com.weltetia.common.bing;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button follows the input: a send button with text, the plus icon without.
 */
final class InputTextWatcher implements TextWatcher {

    private final InputBarFragment owner;

    InputTextWatcher(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSendButton();
    }
}
