/*
 * Shows the phone clear button only while the phone field has focus and holds non-blank text, and
 * hides it whenever focus leaves. Text is trimmed first, so a field holding only spaces shows no
 * button.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;

class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String phoneStr = activity.phoneNumberEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phoneStr))
                activity.phoneDeleteButton.setVisibility(View.VISIBLE);
            else {
                activity.phoneDeleteButton.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.phoneDeleteButton.setVisibility(View.INVISIBLE);
        }
    }
}
