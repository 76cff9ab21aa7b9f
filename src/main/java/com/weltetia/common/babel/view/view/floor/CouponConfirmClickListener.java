/*
 * Confirm button of a coupon dialog: closes the dialog, starts the claim for the stored coupon and
 * view, then records the confirm event.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 对话框确认
 */
class CouponConfirmClickListener implements View.OnClickListener {
	final Dialog dialog;
	final CouponEntity coupon;
	final BabelCouponLayout couponLayout;
	final RelativeLayout couponView;

	CouponConfirmClickListener(BabelCouponLayout couponLayout, Dialog dialog, CouponEntity coupon, RelativeLayout couponView) {
		this.couponLayout = couponLayout;
		this.dialog = dialog;
		this.coupon = coupon;
		this.couponView = couponView;
	}
	@Override
	public void onClick(View v) {
		// Dismissed first so the dialog is closed even if the claim or tracking call throws.
		dialog.dismiss();
		couponLayout.getCoupon(coupon, couponView);
		// Tracks with the floor's ids and the coupon's srv.
		JDMtaUtils.onClick(couponLayout.context, "Babel_CouponConfirm", couponLayout.mFloorEntity.p_activityId, coupon.srv, couponLayout.mFloorEntity.p_pageId);
	}
}
