/*
 * Shows the name field's companion layout only while the name field has focus and holds non-blank
 * text, and hides it when focus leaves. With focus but no nameInput, the layout keeps its current
 * visibility. Trimming means a name of only spaces counts as empty.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.corelib.utils.Log;

class UserNameFocusListener implements View.OnFocusChangeListener {
    final LoginFragment activity;

    UserNameFocusListener(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (Log.D) {
            Log.d("LoginActivity", " mUserNameTxt -->> hasFocus : " + hasFocus);
        }
        if (hasFocus) {
            if (activity.nameInput != null) {
                String account = activity.nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    activity.nameLayout.setVisibility(View.INVISIBLE);
                } else {
                    activity.nameLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            activity.nameLayout.setVisibility(View.INVISIBLE);
        }
    }
}
