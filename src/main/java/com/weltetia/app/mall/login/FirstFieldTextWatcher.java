/*
 * Watches the name field of LoginActivity. Every text change refreshes the login button and
 * notifies the activity, and after a change any error shown on the field is cleared once the
 * trimmed text is exactly one character.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class FirstFieldTextWatcher implements TextWatcher {
    final LoginActivity activity;

    FirstFieldTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (this.activity.nameInput == null || this.activity.nameInput.getText() == null) {
            return;
        }
        String trim = this.activity.nameInput.getText().toString().trim();
        // The error is cleared only when an error is set and the trimmed name is exactly one
        // character. For example, typing "a" into an empty field that shows an error clears it,
        // while "ab" leaves the error in place.
        if (TextUtils.isEmpty(trim) || this.activity.nameInput.getError() == null || TextUtils.isEmpty(trim) || trim.length() != 1) {
            return;
        }
        this.activity.nameInput.setError(null);
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.updateLoginButton();
        LoginActivity.onInputChanged(this.activity);
    }
}
