/*
 * When its check box turns on, it unchecks the fast-arrival radio and records a delivery promise
 * in the activity and the selection state. A 311 promise that is supported and has display text
 * wins, and its type, send-pay, date and time range are copied; otherwise the 211 promise id is
 * used. Unchecking does nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.Promise311;

final class Promise311CheckListener implements CompoundButton.OnCheckedChangeListener {
   final SelectPaymentAndDeliveryActivity activity;
   final Promise311 promise311;
   final DeliveryInfo.Promise211 promise211;

   Promise311CheckListener(SelectPaymentAndDeliveryActivity activity, Promise311 promise311, DeliveryInfo.Promise211 promise211) {
      this.activity = activity;
      this.promise311 = promise311;
      this.promise211 = promise211;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(isChecked) {
         this.activity.onClickEventWithPageId("ShipPaytype_DateCheck", "Neworder_PayAndShipWay");
         // Fast arrival is cleared first so the two choices are not left checked at the same time.
         this.activity.fastArrivalRadio.setChecked(false);
         // For example, a supported 311 promise with empty show text falls to the 211 branch, and
         // so does a null one.
         if(this.promise311 != null && this.promise311.isSupport() && !TextUtils.isEmpty(this.promise311.getShow311Text())) {
            this.activity.promiseType = this.promise311.getPromiseType();
            this.activity.promiseSendPay = this.promise311.getPromiseSendPay();
            this.activity.promiseDate = this.promise311.getPromiseDate();
            this.activity.promiseTimeRange = this.promise311.getPromiseTimeRange();
            this.activity.selectionState.setPromise311Selection(this.activity.promiseType, this.activity.promiseSendPay, this.activity.promiseDate, this.activity.promiseTimeRange, -1, this.promise311.getShow311Text());
         } else {
            this.activity.promise211Id = this.promise211.getId();
            this.activity.selectionState.setPromise211Selection(-1, "", "", "", this.activity.promise211Id, "");
         }
      }

   }
}
