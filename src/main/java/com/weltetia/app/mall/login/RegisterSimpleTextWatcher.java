/*
 * Refreshes the registration button state through updateLoginButtonStatus on every text change.
 * Unlike the phone watcher it touches no clear button, and its before and after hooks do nothing.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterSimpleTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterSimpleTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateLoginButtonStatus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
