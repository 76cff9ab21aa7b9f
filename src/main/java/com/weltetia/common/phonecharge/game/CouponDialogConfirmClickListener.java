/*
 * Confirm button of the over-discount warning dialog: dismisses the dialog, delivers the selected
 * coupons in a form chosen by how the coupon screen was opened, and then closes that screen. React
 * callers get the coupon list as JSON in a "couponSelectBack" event, fromIntent callers get the
 * same JSON as a result extra, and all others get comma-joined ids with coupon type and discount
 * amount.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeGamePropBuyActivity;
import com.weltetia.common.jdreactFramework.utils.ReactMessageUtils;
import com.weltetia.corelib.utils.Log;

class CouponDialogConfirmClickListener implements View.OnClickListener {

	final CouponPayClickListener listener;
	final Dialog dialog;

	CouponDialogConfirmClickListener(CouponPayClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		// fromReact is checked first, so it wins when both flags are set.
		if (listener.couponActivity.fromReact) {
			WritableMap data = Arguments.createMap();
			data.putString("selectCouponLists", JDJSON.toJSON(listener.couponActivity.selectedCoupons).toString());
			Log.d("PhoneChargeCouponActivity", " selectCouponLists  result =" + JDJSON.toJSON(listener.couponActivity.selectedCoupons).toString());

			// Without a React instance manager no event is sent, yet the screen still finishes
			// below.
			if (JDReactNativeGamePropBuyActivity.getmReactInstanceManager() != null) {
				ReactMessageUtils.send(JDReactNativeGamePropBuyActivity.getmReactInstanceManager().getCurrentReactContext(), "couponSelectBack",
						data);
			}
		} else if (listener.couponActivity.fromIntent) {
			Intent intent = new Intent();
			intent.putExtra("selectCouponLists", JDJSON.toJSON(listener.couponActivity.selectedCoupons).toString());
			listener.couponActivity.setResult(Activity.RESULT_OK, intent);
		} else {
			Intent intent = new Intent();
			// 去掉结尾的“，”
			if (!"".equals(listener.couponActivity.result)) {
				listener.couponActivity.result = listener.couponActivity.result.substring(0, listener.couponActivity.result.length() - 1);
			}
			intent.putExtra("couponids", listener.couponActivity.result);
			// 优惠券的类型
			intent.putExtra("payCouponType", listener.couponActivity.couponType);

			intent.putExtra("pay_youhui", listener.couponActivity.youhuiAmount);
			listener.couponActivity.setResult(Activity.RESULT_OK, intent);
		}

		listener.couponActivity.finish();
	}

}
