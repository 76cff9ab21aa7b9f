/*
 * Closes the phone charge order list activity when the back button is tapped.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * 充值订单-返回按钮
 */
class OrderListBackListener implements View.OnClickListener {
	
        final 	PhoneChargeOrderlistActivity activity;
	OrderListBackListener(PhoneChargeOrderlistActivity activity) {
	    this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
