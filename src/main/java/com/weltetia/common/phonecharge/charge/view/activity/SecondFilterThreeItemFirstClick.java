/*
 * After each edit, removes every non-digit, cuts the rest to its first three characters and writes
 * it back only when the text changed.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The custom amount field: whole yuan, at most three digits.
 */
final class SecondFilterThreeItemFirstClick implements TextWatcher {
    final ChargeActivity activity;
    final EditText editText;

    SecondFilterThreeItemFirstClick(ChargeActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Example: "a12.34" becomes "1234", which the next step cuts to "123".
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 3) {
            digits = digits.substring(0, 3);
        }
        // Writing only on a change ends the loop: replace fires afterTextChanged again, and then
        // the cleaned text matches.
        if (!digits.equals(s.toString())) {
            s.replace(0, s.length(), digits);
        }
    }
}
