/*
 * When checked, stores the 411 promise's type and send-pay, unchecks the small-goods time radio
 * and records the 411 choice with its message in the selection state.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo;

final class Promise411CheckListener implements CompoundButton.OnCheckedChangeListener {
   final SelectPaymentAndDeliveryActivity activity;
   final DeliveryInfo.Promise411 promise411;

   Promise411CheckListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfo.Promise411 promise411) {
      this.activity = activity;
      this.promise411 = promise411;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(isChecked) {
         this.activity.promiseType = this.promise411.getPromiseType();
         this.activity.promiseSendPay = this.promise411.getPromiseSendPay();
         this.activity.smallGoodsTimeRadio.setChecked(false);
         this.activity.selectionState.setPromise411Selection(this.activity.promiseType, this.activity.promiseSendPay, "", "", -1, this.promise411.getPromiseMsg());
      }

      // The click event is reported on both checking and unchecking, unlike the state changes
      // above.
      this.activity.onClickEventWithPageId("Deliver_RapidDeliver", "", "", "Neworder_PayAndShipWay");
   }
}
