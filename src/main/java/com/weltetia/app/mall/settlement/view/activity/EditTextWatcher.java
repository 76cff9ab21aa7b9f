/*
 * Watches the phone field as its text changes. An empty field hides the clear button, while any
 * text shows the button and runs the form's length check with the value 2.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.app.mall.settlement.invoice.FormHelper;

class EditTextWatcher implements TextWatcher {
    final NewFillOrderActivity.PhoneInputHolder holder;

    EditTextWatcher(NewFillOrderActivity.PhoneInputHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }
        // For example, deleting the last digit leaves length 0 and hides the button without the
        // length check; typing one digit shows the button and runs the check.
        if (s.toString().length() < 1) {
            holder.phoneEdit.setClearVisible(false);
        } else {
            holder.phoneEdit.setClearVisible(true);
            FormHelper.checkInputLength(holder.activity, holder.phoneEdit, s, 2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
