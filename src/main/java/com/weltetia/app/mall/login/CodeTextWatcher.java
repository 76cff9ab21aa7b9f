/*
 * Keeps the login form in step with the verification-code field. Each edit makes the LoginFragment
 * refresh its login button and clear buttons. After the edit, any error shown on the field is
 * removed once the field holds exactly one trimmed character.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final LoginFragment activity;

    CodeTextWatcher(LoginFragment activity) {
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
        String verityInput = activity.verifyCodeInput.getText().toString().trim();
        // The trimmed text is read from the field itself, not from s. For example, " 5 " trims to
        // "5" and clears the error, while "56" keeps it.
        if (activity.verifyCodeInput.getError() != null && !TextUtils.isEmpty(verityInput) && verityInput.length() == 1) {
            activity.verifyCodeInput.setError(null);
        }
    }
}
