/*
 * Text watcher that asks RegisterActivity to recompute the login button state. The before and
 * after callbacks are empty, so the refresh happens once per edit, in onTextChanged.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextWatcher;

final class InputStateWatcher implements TextWatcher {
    final RegisterActivity activity;

    InputStateWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.updateLoginButtonStatus();
    }
}
