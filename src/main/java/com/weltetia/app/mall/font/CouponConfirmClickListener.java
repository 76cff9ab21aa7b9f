/*
 * Accept button of the coupon dialog built by FontHandler: it opens the activity's coupon
 * commercial through CommercialJumper, logs the click, then dismisses the dialog, which leaves the
 * download result as it is.
 */
package com.weltetia.app.mall.font;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;

final class CouponConfirmClickListener implements View.OnClickListener {
	final FontHandler handler;
	
	CouponConfirmClickListener(FontHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(View v) {
		CommercialJumper.jump((BaseActivity)handler.activity,
				handler.activity.activityInfo.couponCommercial, (Commercial) null);
		handler.activity.onClickEvent("MoreOptionFont_Coupon_Yes");
		handler.activity.retryDialog.dismiss();
	}
}
