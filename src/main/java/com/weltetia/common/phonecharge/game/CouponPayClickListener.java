/*
 * Pay click on the coupon screen. When the chosen discount youhuiAmount exceeds payTotal, it shows
 * a warning dialog built from buildTipText, whose cancel button lets the user pick again and whose
 * confirm button goes on via CouponDialogConfirmClickListener with the same delivery as below.
 * Otherwise it delivers at once: a "couponSelectBack" React event with the JSON coupon list, a
 * JSON extra for fromIntent callers, or trimmed comma-joined ids with type and amount, and then
 * finishes the screen.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.jdreactFramework.activities.JDReactNativeGamePropBuyActivity;
import com.weltetia.common.jdreactFramework.utils.ReactMessageUtils;
import com.weltetia.corelib.utils.Log;

class CouponPayClickListener implements View.OnClickListener {

	final GameChargeCouponActivity couponActivity;

	CouponPayClickListener(GameChargeCouponActivity couponActivity) {
		this.couponActivity = couponActivity;
	}

	@Override
	public void onClick(View v) {
		// Equal values count as not exceeding: discount 10 against total 10 goes straight to
		// delivery, while 11 against 10 shows the dialog.
		if (couponActivity.youhuiAmount > couponActivity.payTotal) {

			String reletepop = couponActivity.buildTipText();

			final Dialog dialog = new Dialog(couponActivity, R.style.lib_phone_charge_dialog);
			View view = RelativeLayout.inflate(couponActivity, R.layout.lib_phone_charge_dialog, null);
			Button cancel = (Button) view.findViewById(R.id.charge_cancel);
			Button confirm = (Button) view.findViewById(R.id.charge_confirm);
			TextView tv = (TextView) view.findViewById(R.id.charge_alart);

			cancel.setText("重新选择");
			confirm.setText("确定");
			// The tip is rendered as HTML, so markup in it shows as formatting.
			tv.setText(Html.fromHtml(reletepop));

			// Cancel only dismisses, leaving the coupon screen open for a new choice.
			cancel.setOnClickListener(new DialogCancelClickListener(this, dialog));

			confirm.setOnClickListener(new CouponDialogConfirmClickListener(this, dialog));

			dialog.setContentView(view);

			// Touching outside acts like cancel: the dialog closes and nothing is delivered.
			dialog.setCanceledOnTouchOutside(true);

			dialog.show();

		} else {

			if (couponActivity.fromReact) {
				WritableMap data = Arguments.createMap();
				data.putString("selectCouponLists", JDJSON.toJSON(couponActivity.selectedCoupons).toString());
				Log.d("PhoneChargeCouponActivity", " selectCouponLists  result =" + JDJSON.toJSON(couponActivity.selectedCoupons).toString());
				ReactMessageUtils.send(JDReactNativeGamePropBuyActivity.getmReactInstanceManager().getCurrentReactContext(), "couponSelectBack",
						data);
			} else if (couponActivity.fromIntent) {
				Intent intent = new Intent();
				intent.putExtra("selectCouponLists", JDJSON.toJSON(couponActivity.selectedCoupons).toString());
				couponActivity.setResult(Activity.RESULT_OK, intent);
			} else {
				Intent intent = new Intent();
				// 去掉结尾的“，”
				if (!"".equals(couponActivity.result)) {
					couponActivity.result = couponActivity.result.substring(0, couponActivity.result.length() - 1);
				}
				intent.putExtra("couponids", couponActivity.result);
				// 优惠券的类型
				intent.putExtra("payCouponType", couponActivity.couponType);
				intent.putExtra("pay_youhui", couponActivity.youhuiAmount);
				couponActivity.setResult(Activity.RESULT_OK, intent);
			}
			// Finishing happens only on this branch; in the dialog case the screen stays open
			// until the dialog's confirm button.
			couponActivity.finish();

		}

	}

}
