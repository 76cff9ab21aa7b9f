/*
 * Handles the confirm button of a dialog: it dismisses the dialog, hands the coupon selection back
 * to whoever opened the coupon activity, then finishes that activity. When the activity's fromJson
 * flag is set, the selected coupons go to the React Native side as a JSON string in a
 * couponSelectBack event. Otherwise they return as an activity result carrying the id string, the
 * coupon type code and the discount total.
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

//弹窗确认点击事件
final class CouponDialogConfirmListener implements View.OnClickListener {

	private final CouponConfirmClickListener parent;
	
	private final Dialog dialog;
	
	CouponDialogConfirmListener(CouponConfirmClickListener parent, Dialog dialog) {
		super();
		
		this.parent = parent;
		this.dialog = dialog;
	}

	public final void onClick(View v) {

		this.dialog.dismiss();
        if (this.parent.couponActivity.fromJson) {
            WritableMap map = Arguments.createMap();
            map.putString("selectCouponLists", JDJSON.toJSON(this.parent.couponActivity.selectedCoupons).toString());
            Log.d("PhoneChargeCouponActivity", " selectCouponLists  result =" + JDJSON.toJSON(this.parent.couponActivity.selectedCoupons).toString());
            ReactMessageUtils.send(JDReactNativeGamePropBuyActivity.getmReactInstanceManager().getCurrentReactContext(), "couponSelectBack", map);
        } else {
            Intent intent = new Intent();
            // selectedIds holds ids that each end in a comma, such as "12,34,", so dropping the
            // last character gives "12,34". The empty check keeps substring from being called with
            // an end index of -1.
            if (!"".equals(this.parent.couponActivity.selectedIds))
                this.parent.couponActivity.selectedIds = this.parent.couponActivity.selectedIds.substring(0, this.parent.couponActivity.selectedIds.length() - 1);
            intent.putExtra("couponids", this.parent.couponActivity.selectedIds);
            intent.putExtra("payCouponType", this.parent.couponActivity.couponTypeCode);
            intent.putExtra("pay_youhui", this.parent.couponActivity.discountTotal);
            this.parent.couponActivity.setResult(Activity.RESULT_OK, intent);
        }
		
		
		this.parent.couponActivity.finish();
	}
}
