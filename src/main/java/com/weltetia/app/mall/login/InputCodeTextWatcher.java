/*
 * Keeps the next button in step with the code field by calling updateNextButtonStatus on every
 * edit.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextWatcher;

final class InputCodeTextWatcher implements TextWatcher {
    final InputMessageCodeActivity activity;

    InputCodeTextWatcher(InputMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The update is called from both onTextChanged and afterTextChanged, so each edit triggers
        // it twice. updateNextButtonStatus therefore has to tolerate repeated calls.
        activity.updateNextButtonStatus();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.updateNextButtonStatus();
    }
}
