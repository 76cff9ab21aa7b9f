/*
 * Listener for the fast-arrival radio button: on check it copies the 411 promise type and send-pay
 * to the activity and unchecks the small-goods send-time button, so the two stay exclusive with
 * $12.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo$Promise411;

/** class SelectPaymentAndDeliveryActivity$13 */
class SelectPaymentAndDeliveryActivity$13 implements CompoundButton.OnCheckedChangeListener {
	SelectPaymentAndDeliveryActivity$13(SelectPaymentAndDeliveryActivity sInstance, DeliveryInfo$Promise411 p4) {
    	this.activity = sInstance;
    	this.promise411 = p4;
    }
    
	final SelectPaymentAndDeliveryActivity activity;
	final DeliveryInfo$Promise411 promise411;

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if(flag) {
			activity.onClickEvent("ShipPaytype_DateCheck");
			activity.mPromiseType = promise411.getPromiseType();
			activity.mPromiseSendPay = promise411.getPromiseSendPay();
			activity.mRadioSmallGoodsSendTime.setChecked(false);
		}
		// Logged on every change, checked or unchecked, unlike the date-check event above.
		activity.onClickEvent("Deliver_RapidDeliv");
	}
}
