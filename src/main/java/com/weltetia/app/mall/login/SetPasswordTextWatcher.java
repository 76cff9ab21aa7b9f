/*
 * Text watcher that asks the password screen to recompute its login button on every text change.
 * Only onTextChanged acts.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextWatcher;

class SetPasswordTextWatcher implements TextWatcher {
    final SetPasswordActivity activity;

    SetPasswordTextWatcher(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateLoginButton();
    }

    /**
     * The button is refreshed from onTextChanged alone, and these two hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
