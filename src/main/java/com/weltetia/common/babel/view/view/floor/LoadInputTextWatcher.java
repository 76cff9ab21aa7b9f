/*
 * Keeps the code input's action button in step with the text: after every edit the button is
 * enabled or disabled and restyled.
 */
package com.weltetia.common.babel.view.view.floor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.common.login.LoginUserBase;

/**
 * 口令输入框：登录后有口令才能点“验证口令”，按钮样式随之变化；未登录时按钮是登录，一直可点。
 */
class LoadInputTextWatcher implements TextWatcher {
    private final BabelLoadInputView inputView;

    LoadInputTextWatcher(BabelLoadInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Signed out, the button stays enabled whatever the text. Signed in, an empty field
        // disables it, so deleting the last character turns it off.
        inputView.actionButton.setEnabled(!LoginUserBase.hasLogin() || !TextUtils.isEmpty(s));
        // The style follows the enabled state just set, so both always change together.
        inputView.updateButtonStyle(inputView.actionButton.isEnabled());
    }
}
