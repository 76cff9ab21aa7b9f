/*
 * Keeps a MyEditText's clear drawable in step with its content by calling updateClearDrawable on
 * every text change; the before and after callbacks do nothing.
 */
package com.weltetia.app.mall.utils.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class EditTextWatcher implements TextWatcher {
    final MyEditText editText;

    EditTextWatcher(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int index, int before,
                              int count) {
        editText.updateClearDrawable();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
