/*
 * On any touch of the phone field, clears its text when the trimmed value is non-empty and fails
 * the phone check, so a malformed number is wiped before editing continues.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.JdStringUtils;

class PhoneInputTouchListener implements View.OnTouchListener {

    final NewFillOrderActivity.PhoneInputHolder holder;

    PhoneInputTouchListener(NewFillOrderActivity.PhoneInputHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (holder.phoneEdit != null && holder.phoneEdit.getText() != null) {
            String phone = holder.phoneEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                boolean checkPhoneResult = JdStringUtils.checkPhone(phone);
                if (!checkPhoneResult) {
                    holder.phoneEdit.setText("");
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the field still handles focus and cursor
        // placement itself.
        return false;
    }
}
