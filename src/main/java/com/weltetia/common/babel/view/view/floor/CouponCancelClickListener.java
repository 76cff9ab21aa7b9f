/*
 * Handles a coupon cancel click by only recording a tracking event; no coupon state changes here.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CouponCancelClickListener implements View.OnClickListener {
	final CouponEntity coupon;
	final BabelCouponLayout couponLayout;

	CouponCancelClickListener(BabelCouponLayout couponLayout, CouponEntity coupon) {
		this.couponLayout = couponLayout;
		this.coupon = coupon;
	}
	@Override
	public void onClick(View v) {
		// The activity and page ids come from the layout's floor entity, while the srv value comes
		// from the clicked coupon.
		JDMtaUtils.onClick(couponLayout.context, "Babel_CouponCancel", couponLayout.mFloorEntity.p_activityId, coupon.srv, couponLayout.mFloorEntity.p_pageId);
	}}
