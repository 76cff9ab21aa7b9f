/*
 * Keeps the login form in step with the user-name field. Each edit refreshes the login button and
 * clear buttons, and afterwards an error on the name field is cleared once the trimmed text is a
 * single character.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class UserNameTextWatcher implements TextWatcher {
    final LoginFragment activity;

    UserNameTextWatcher(LoginFragment activity) {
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
        String nameInput;
        // The checks run left to right, so a null field or text stops the chain before the text is
        // read, and nameInput is assigned inside the condition. For example, " a " trims to "a"
        // and clears the error.
        if (activity.nameInput != null && activity.nameInput.getText() != null && !TextUtils.isEmpty(nameInput = activity.nameInput.getText().toString().trim()) && activity.nameInput.getError() != null && !TextUtils.isEmpty(nameInput) && nameInput.length() == 1) {
            activity.nameInput.setError(null);
        }
    }
}
