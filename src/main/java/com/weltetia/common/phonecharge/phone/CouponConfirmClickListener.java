/*
 * Confirms the coupon choice by returning activity.optimalCoupon under the "selectCoupon" extra
 * with RESULT_OK, then finishes, so the caller reads the coupon in onActivityResult.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CouponConfirmClickListener implements View.OnClickListener {
	final PhoneChargeCouponActivity activity; 
	CouponConfirmClickListener(PhoneChargeCouponActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onClick(View v) {
		Intent result = new Intent();
		result.putExtra("selectCoupon", activity.optimalCoupon);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
