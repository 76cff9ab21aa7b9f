/*
 * On a touch of the phone field, clears the field's text when its trimmed content is non-empty but
 * fails CommonUtil.checkPhone.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class PresalePhoneTouchListener implements View.OnTouchListener {
    final NewFillOrderActivity.PresaleFinalPayHolder holder;

    PresalePhoneTouchListener(NewFillOrderActivity.PresaleFinalPayHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Both null checks skip the work when the field or its text is missing; the listener fires
        // for every motion event, not just the first press.
        if(holder.mobileInput != null && holder.mobileInput.getText() != null) {
            String inputPhone = (holder.mobileInput.getText().toString()).trim();
            // clear an invalid phone number when the field is touched
            if (!TextUtils.isEmpty(inputPhone) && !CommonUtil.checkPhone(inputPhone)) {
                holder.mobileInput.setText("");
            }
        }
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself.
        return false;
    }
}
