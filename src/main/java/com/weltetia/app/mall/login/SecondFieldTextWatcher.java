/*
 * Watches the password field of LoginActivity. Every change refreshes the login button and
 * notifies the activity, and an error on the field is cleared once the trimmed text is exactly one
 * character, such as after the first character of a new entry is typed.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SecondFieldTextWatcher implements TextWatcher {
    final LoginActivity activity;

    SecondFieldTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Here the field and its text are used without a null check, so both must exist when text
        // changes.
        String trim = this.activity.passwordInput.getText().toString().trim();
        if (this.activity.passwordInput.getError() == null || TextUtils.isEmpty(trim) || trim.length() != 1) {
            return;
        }
        this.activity.passwordInput.setError(null);
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.updateLoginButton();
        LoginActivity.onInputChanged(this.activity);
    }
}
