/*
 * Keeps RegisterActivity in step with the phone field: each change refreshes the login button
 * state, and after each edit the delete button is visible for any non-empty text.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class PhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.updateLoginButtonStatus();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This check does not trim, unlike PhoneFocusListener, so a field of only spaces keeps the
        // button visible here.
        if (!TextUtils.isEmpty(s)) {
            this.activity.phoneDeleteButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.phoneDeleteButton.setVisibility(View.INVISIBLE);
        }
    }
}
