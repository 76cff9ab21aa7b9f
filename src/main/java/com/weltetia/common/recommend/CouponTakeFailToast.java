/*
 * Shows the coupon-take-failed string as a centered toast; RecommendTakeCouponListener posts it to
 * the activity's handler when the take request reports an error.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class CouponTakeFailToast implements Runnable {

	final RecommendTakeCouponListener listener;

	CouponTakeFailToast(RecommendTakeCouponListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		String desc = listener.activity.getString(R.string.coupon_take_failed);
		if (desc != null) {
			ToastUtils.showToastInCenter(listener.activity.getApplicationContext(), (byte) 1, desc, 0);
		}
	}

}
