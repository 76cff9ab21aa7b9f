/*
 * Applies a day and hour picked in the delivery time popup for a 311 promise. It builds the shown
 * text, then stores the promise type, the hour's send-pay, the day's date and the hour's time
 * range on the activity. Finally it records and reports them.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.view.DeliveryTimePopupWindow;
import com.weltetia.common.entity.Hour;
import com.weltetia.common.entity.Promise311Day;

final class Promise311TimeSelectCallback implements DeliveryTimePopupWindow.OnDateTimeSelectedListener {
   final PromiseDateClickListener clickListener;

   Promise311TimeSelectCallback(PromiseDateClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onDateTimeSelected(Promise311Day day, int hourIndex) {
      // The text is the day's date-week label, two spaces, then the hour's range.
      // PromiseDateClickListener splits it on two spaces and passes the parts back into the popup
      // when it reopens.
      String text = day.getDateWeek() + "  " + ((Hour)day.getHours().get(hourIndex)).promiseTimeRange;
      this.clickListener.activity.smallGoodsTimeText.setText(text);
      this.clickListener.activity.promiseType = this.clickListener.promise311.getPromiseType();
      this.clickListener.activity.promiseSendPay = ((Hour)day.getHours().get(hourIndex)).promiseSendPay;
      this.clickListener.activity.promiseDate = day.getDate();
      this.clickListener.activity.promiseTimeRange = ((Hour)day.getHours().get(hourIndex)).promiseTimeRange;
      this.clickListener.activity.selectionState.setPromise311Selection(this.clickListener.activity.promiseType, this.clickListener.activity.promiseSendPay, this.clickListener.activity.promiseDate, this.clickListener.activity.promiseTimeRange, -1, text);
      this.clickListener.activity.onClickEventWithPageId("DeliveryPayType_Time", text, "", "Neworder_PayAndShipWay");
   }
}
