/*
 * Touch listener for the refund phone field. If the stored phone value is non-empty but fails
 * CommonUtil.checkPhone, touching the field empties it so the number can be typed again.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class ApplyRefundPhoneTouchListener implements View.OnTouchListener {
    
    final ApplyForRefundActivity activity;

    ApplyRefundPhoneTouchListener(ApplyForRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if ((!TextUtils.isEmpty(activity.phone)) && (!CommonUtil.checkPhone(activity.phone))) {
            activity.phoneEdit.setText("");
        }
        // Returning false leaves the event unconsumed, so the field's normal touch handling, such
        // as focus and cursor placement, still runs.
        return false;
    }
}
