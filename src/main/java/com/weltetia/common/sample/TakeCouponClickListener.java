/*
 * Submit handler for the coupon-taking activity: when the result field is empty it shows a centred
 * toast with the empty-input message, and otherwise it calls the activity's access$6700.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class TakeCouponClickListener implements View.OnClickListener {
    final JshopTakeCouponActivity activity;

    TakeCouponClickListener(JshopTakeCouponActivity jshopTakeCouponActivity) {
        activity = jshopTakeCouponActivity;
    }

    @Override
    public final void onClick(View view) {
        // The text is checked without trimming, so whitespace alone counts as input.
        if (TextUtils.isEmpty(activity.result.getText().toString())) {
            ToastUtils.showToastInCenter(activity.getApplicationContext(), (byte) 1, activity.getString(R.string.jshop_take_coupon_empty), 0);
        } else {
            JshopTakeCouponActivity.access$6700(activity);
        }
    }
}
