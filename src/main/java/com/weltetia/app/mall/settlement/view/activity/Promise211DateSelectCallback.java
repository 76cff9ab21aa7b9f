/*
 * Applies a date chosen from the 211 date picker: it shows the date's name in the small-goods time
 * text, stores its id as promise211Id, records it in the selection state and reports a click
 * event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.view.PickDatePopup;
import com.weltetia.common.entity.Proimse211Date;
import com.weltetia.common.entity.WheelBean;

final class Promise211DateSelectCallback implements PickDatePopup.PickDateSelectCallback {
   final PromiseDateClickListener clickListener;

   Promise211DateSelectCallback(PromiseDateClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onDateSelected(WheelBean bean, int position) {
      if(bean != null && bean instanceof Proimse211Date) {
         Proimse211Date date = (Proimse211Date)bean;
         this.clickListener.activity.smallGoodsTimeText.setText(date.getName());
         this.clickListener.activity.promise211Id = date.getId();
         // Only the id and the name come from the chosen date; -1 and the three empty strings fill
         // the other arguments.
         this.clickListener.activity.selectionState.setPromise211Selection(-1, "", "", "", this.clickListener.activity.promise211Id, date.getName());
         this.clickListener.activity.onClickEventWithPageId("DeliveryPayType_Time", ((Proimse211Date)bean).getName(), "", "Neworder_PayAndShipWay");
      }

   }
}
