/*
 * Keeps the confirm button enabled only while the watched edit text holds non-blank text.
 */
package com.weltetia.common.phonecharge.phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 监听编辑框的内容变化，当内容非空时才能激活确认按钮
 */
final class PhoneNumberTextWatcher implements TextWatcher {

    final PhoneChargeFragment fragment;
    final EditText editText;
    final Button confirmButton;

    PhoneNumberTextWatcher(PhoneChargeFragment fragment, EditText editText, Button confirmButton) {
        this.fragment = fragment;
        this.editText = editText;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the edit text rather than s and trims it, so input of only spaces, such as three
        // blanks, leaves the button disabled; the check runs after every edit.
        if (editText.getText().toString().trim().length() > 0) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }

    }
}
