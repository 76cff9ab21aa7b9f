/*
 * Handles the fast-arrival radio button. When it is checked, it logs a page click event, copies
 * the 411 promise type and send-pay value into the activity, unchecks the small-goods send-time
 * button and records the 411 promise with its message.
 */
package com.weltetia.app.mall.settlement;

import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo;

class SelectPaymentAndDeliveryActivity$13 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfo.Promise411 promise411;

    SelectPaymentAndDeliveryActivity$13(SelectPaymentAndDeliveryActivity activity, DeliveryInfo.Promise411 promise411) {
        this.activity = activity;
        this.promise411 = promise411;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if (isChecked) {
        activity.onClickEventWithPageId("ShipPaytype_RapidDeli", "Neworder_PayAndShipWay");
        activity.mPromiseType = promise411.getPromiseType();
        activity.mPromiseSendPay = promise411.getPromiseSendPay();
        // Unchecking the send-time button keeps only one delivery-time option selected at a time.
        activity.mRadioSmallGoodsSendTime.setChecked(false);
        activity.recordDeliveryData.recordPromise411(activity.mPromiseType, activity.mPromiseSendPay, "", "", -1, promise411.getPromiseMsg());
      }
      // This call sits outside the if, so the event is sent on both check and uncheck.
      activity.onClickEvent("Deliver_RapidDeliv");
    }
}
