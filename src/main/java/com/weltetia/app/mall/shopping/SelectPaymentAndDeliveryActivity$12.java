/*
 * Listener for the small-goods send-time radio button: on check it logs a date-check event,
 * unchecks the fast-arrival button and stores the chosen promise on the activity, while unchecking
 * does nothing.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo$Promise211;
import com.weltetia.common.entity.DeliveryInfo$Promise311;

/** class SelectPaymentAndDeliveryActivity$12 */
class SelectPaymentAndDeliveryActivity$12 implements CompoundButton.OnCheckedChangeListener {
	SelectPaymentAndDeliveryActivity$12(SelectPaymentAndDeliveryActivity sInstance, DeliveryInfo$Promise311 p3, DeliveryInfo$Promise211 p) {
    	this.activity = sInstance;
    	this.promise311 = p3;
    	this.promise211 = p;
    }

    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfo$Promise311 promise311;
    final DeliveryInfo$Promise211 promise211;

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if(flag) {
			activity.onClickEvent("ShipPaytype_DateCheck");
			activity.mRadioFastArrival.setChecked(false);

			// The 311 promise is used only if it is supported and has display text, and then its
			// type, send-pay, date and time range are copied; otherwise only the 211 id is stored,
			// so promise211 must be non-null on that path.
			if (promise311 != null && promise311.isSupport() && !TextUtils.isEmpty(promise311.getShow311Text())){
				activity.mPromiseType = promise311.getPromiseType();	
				activity.mPromiseSendPay = promise311.getPromiseSendPay();
				activity.mPromiseDate = promise311.getPromiseDate();
				activity.mPromiseTimeRange = promise311.getPromiseTimeRange();

			} else {
				activity.mCodeTimeID = promise211.getId();
			}
		}
	}
}
