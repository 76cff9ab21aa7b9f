/*
 * Passes the full text to ChargeAutoCompleteEditText.updateSuggestions after every edit; the other
 * two callbacks do nothing.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters the suggestions of ChargeAutoCompleteEditText on each change of its text.
 */
final class AutoCompleteTextWatcher implements TextWatcher {
    final ChargeAutoCompleteEditText view;

    AutoCompleteTextWatcher(ChargeAutoCompleteEditText view) {
        this.view = view;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs once the Editable holds its final text, so updateSuggestions sees the complete new
     * string.
     */
    public void afterTextChanged(Editable s) {
        view.updateSuggestions(s.toString());
    }
}
