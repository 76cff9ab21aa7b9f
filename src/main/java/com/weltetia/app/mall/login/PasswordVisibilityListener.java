/*
 * Switches the password field between shown and masked text when the visibility switch changes and
 * reports NewLogin_Express. It keeps the cursor at the end of any existing text and stores the new
 * state in the fragment's passwordVisible.
 */
package com.weltetia.app.mall.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Toggles password visibility based on the switch state.
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment activity;

    PasswordVisibilityListener(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.reportMta("NewLogin_Express");
        boolean isEmpty = false;
        Editable text = activity.passwordInput.getText();
        // A null Editable is treated as empty, so setSelection is skipped and no length is read
        // from it.
        isEmpty = text == null ? true : false;
        String inputValue = isEmpty ? "" : text.toString();
        // The transformation applied follows switchCheckBox's current state, while passwordVisible
        // is taken from the isChecked argument.
        if (activity.switchCheckBox.isChecked()) {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (!TextUtils.isEmpty(inputValue)) {
            /*
             * switch输入框类型后，需要将焦点定位到editText末尾。
             */
            activity.passwordInput.setSelection(inputValue.length());
        }
        activity.passwordVisible = isChecked;
    }
}
