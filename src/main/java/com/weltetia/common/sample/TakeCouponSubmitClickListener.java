/*
 * Submit handler for the verification code on the take-coupon screen; it checks the code field
 * before calling the activity's submitVerify.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class TakeCouponSubmitClickListener implements View.OnClickListener
{
    final JshopTakeCouponActivity activity;
    
    TakeCouponSubmitClickListener(final JshopTakeCouponActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        // A blank code shows a centered toast and is never submitted. Only non-empty input reaches
        // submitVerify.
        if (TextUtils.isEmpty(this.activity.verifyResultEdit.getText().toString())) {
            // Whitespace-only text counts as non-empty, because TextUtils.isEmpty checks only for
            // null or zero length.
            ToastUtils.showToastInCenter(this.activity.getApplicationContext(), (byte)1, this.activity.getString(R.string.jshop_take_coupon_empty), 0);
        }
        else {
            this.activity.submitVerify();
        }
    }
}
