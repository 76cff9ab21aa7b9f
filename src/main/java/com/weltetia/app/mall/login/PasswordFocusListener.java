/*
 * Shows the password clear button only while the password field has focus and holds non-blank
 * text, and hides it when focus leaves. In debug builds it logs the focus change and whether the
 * window's soft input mode is adjust-pan.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.weltetia.corelib.utils.Log;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginFragment activity;

    PasswordFocusListener(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (Log.D) {
            Log.d("LoginActivity", " mUserPassword -->> hasFocus : " + hasFocus);
            Log.d("LoginActivity", " mUserPassword -->> softInputMode : " + (activity.activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN));
        }

        if (hasFocus) {
            // With focus but no passwordInput, the button keeps whatever visibility it already
            // had.
            if (activity.passwordInput != null) {
                String passwd = activity.passwordInput.getText().toString().trim();
                // Text is trimmed first, so a password of only spaces counts as empty and hides
                // the button.
                if (TextUtils.isEmpty(passwd)) {
                    activity.passwordDeleteButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.passwordDeleteButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            activity.passwordDeleteButton.setVisibility(View.INVISIBLE);
        }
    }
}
