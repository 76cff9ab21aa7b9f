/*
 * Keeps the login form in step with the password field. Each edit refreshes the login button and
 * clear buttons, and afterwards any error on the field is removed once the trimmed password is
 * exactly one character long.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final LoginFragment activity;

    PasswordTextWatcher(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateLoginButtonStatus();
        activity.updateClearButtons();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String passwordInput = activity.passwordInput.getText().toString().trim();
        // The error clears only at a length of one, for example "a" but not "ab", so an error
        // shown on longer text stays.
        if (activity.passwordInput.getError() != null && !TextUtils.isEmpty(passwordInput) && passwordInput.length() == 1) {
            activity.passwordInput.setError(null);
        }
    }
}
