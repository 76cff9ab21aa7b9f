/*
 * Confirm button of the coupon layout's identification dialog. It dismisses the dialog, then opens
 * the floor coupon guide's loginUrl as a web page with the layout's context, read when tapped.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/**
 * 实名认证对话框的右按钮：关闭对话框，打开楼层引导的认证页（loginUrl）
 */
class IdentificationRightClickListener implements View.OnClickListener {
	final BabelCouponLayout couponLayout;
	final Dialog dialog;

	IdentificationRightClickListener(BabelCouponLayout couponLayout, Dialog dialog) {
		this.couponLayout = couponLayout;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		DeepLinkMHelper.startWebActivity(couponLayout.context, couponLayout.mFloorEntity.p_couponGuideEntity.loginUrl);
	}
}
