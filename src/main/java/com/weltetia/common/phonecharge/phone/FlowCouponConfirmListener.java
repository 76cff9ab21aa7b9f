/*
 * Confirms the flow coupon choice by putting activity.optimalCoupon under the "selectCoupon" extra
 * with RESULT_OK, then finishes so the caller can read it in onActivityResult.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class FlowCouponConfirmListener implements View.OnClickListener {
	final PhoneChargeFlowCouponActivity activity;
	FlowCouponConfirmListener(PhoneChargeFlowCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    Intent result = new Intent();
    result.putExtra("selectCoupon", activity.optimalCoupon);
    activity.setResult(Activity.RESULT_OK, result);
    activity.finish();
	}
}
