/*
 * Text watcher for the name field: it cuts the text to the activity's maxLength and shows or hides
 * the activity's clear button. Only afterTextChanged acts.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the name within the page's maxLength and shows the clear button while there is text.
 */
final class NameTextWatcher implements TextWatcher {
    final NameChangeActivity activity;

    NameTextWatcher(NameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > activity.maxLength) {
            // Deleting from the Editable fires the watcher again; that second pass finds the
            // length within the limit and only updates the button.
            s.delete(activity.maxLength, s.length());
        }
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
