/*
 * Shows the phone delete button only while the phone field has focus and holds text that is not
 * blank after trimming. Losing focus, or text such as "  " that trims to empty, makes the button
 * invisible.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;

final class PhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PhoneFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if ((!hasFocus) || (TextUtils.isEmpty(this.activity.phoneNumberEdit.getText().toString().trim()))){
            this.activity.phoneDeleteButton.setVisibility(View.INVISIBLE);
        } else {
            this.activity.phoneDeleteButton.setVisibility(View.VISIBLE);
        }
    }
}
