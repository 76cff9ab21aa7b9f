/*
 * Retry button of a coupon dialog: closes the dialog and repeats the claim for the same coupon and
 * view.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Holds the dialog, coupon and view captured when the dialog was built, so a retry reuses them as
 * they were.
 */
class CouponConfirmRetryClickListener implements View.OnClickListener {
	final Dialog dialog;
	final CouponEntity coupon;
	final BabelCouponLayout couponLayout;
	final RelativeLayout couponView;

	CouponConfirmRetryClickListener(BabelCouponLayout couponLayout, Dialog dialog, CouponEntity coupon, RelativeLayout couponView) {
		this.couponLayout = couponLayout;
		this.dialog = dialog;
		this.coupon = coupon;
		this.couponView = couponView;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		couponLayout.getCoupon(coupon, couponView);
		// A retry is logged under the same confirm event id as the confirm listeners.
		JDMtaUtils.onClick(couponLayout.context, "Babel_CouponConfirm", couponLayout.mFloorEntity.p_activityId, coupon.srv, couponLayout.mFloorEntity.p_pageId);
	}
}
