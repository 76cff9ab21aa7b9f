/*
 * Cancel button of the coupon layout's identification dialog. A tap only dismisses the dialog, and
 * the coupon layout it holds is not used by the click.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.view.View;

/**
 * 实名认证对话框的左按钮（取消）：关闭对话框
 */
class IdentificationLeftClickListener implements View.OnClickListener {
	final BabelCouponLayout couponLayout;
	final Dialog dialog;

	IdentificationLeftClickListener(BabelCouponLayout couponLayout, Dialog dialog) {
		this.couponLayout = couponLayout;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
