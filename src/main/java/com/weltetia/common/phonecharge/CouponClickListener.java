package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.common.phonecharge.phone.PhoneChargeFlowCouponActivity;

import java.util.ArrayList;

/**
 * The flow tab's coupon row opens the coupon chooser with the usable and the other coupons and the
 * one in use; the choice comes back as request 200.
 */
final class CouponClickListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	CouponClickListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		ArrayList<FlowDxqInfo> usable = fragment.availableCoupons == null ? new ArrayList<FlowDxqInfo>() : fragment.availableCoupons;
		ArrayList<FlowDxqInfo> others = new ArrayList<FlowDxqInfo>();
		if (fragment.allCoupons != null) {
			for (FlowDxqInfo coupon : fragment.allCoupons) {
				if (!fragment.isCouponAvailable(coupon)) {
					others.add(coupon);
				}
			}
		}
		Intent intent = new Intent(fragment.activity, PhoneChargeFlowCouponActivity.class);
		intent.putParcelableArrayListExtra("couponCanUseList", usable);
		intent.putParcelableArrayListExtra("couponsNotUseList", others);
		intent.putExtra("optimalCoupon", fragment.appliedCoupon);
		fragment.startActivityForResult(intent, 200);
	}
}
