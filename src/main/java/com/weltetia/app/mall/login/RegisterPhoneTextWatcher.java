/*
 * Keeps the registration button and the phone clear button in step with the phone field. Each
 * change calls updateLoginButtonStatus, and after the change the clear button shows for any
 * non-empty text.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity activity) {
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
        // No trim is applied here, unlike in the focus listener, so a single space still shows the
        // button.
        if (!TextUtils.isEmpty(s))
            activity.phoneDeleteButton.setVisibility(View.VISIBLE);
        else {
            activity.phoneDeleteButton.setVisibility(View.INVISIBLE);
        }
    }
}
