/*
 * Opens the small-goods delivery time picker chosen by the clicked view's tag. "211" opens a plain
 * date list whose pick goes to Promise211DateSelectCallback. "311" opens a day-and-hour popup
 * whose pick goes to Promise311TimeSelectCallback. Other tags only report the click.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.DeliveryTimePopupWindow;
import com.weltetia.app.mall.utils.ui.view.PickDatePopup;
import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.Promise311;

final class PromiseDateClickListener implements View.OnClickListener {
   final SelectPaymentAndDeliveryActivity activity;
   final DeliveryInfo.Promise211 promise211;
   final Promise311 promise311;

   PromiseDateClickListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfo.Promise211 promise211, Promise311 promise311) {
      this.activity = activity;
      this.promise211 = promise211;
      this.promise311 = promise311;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onClickEventWithPageId("ShipPaytype_ShipDate", "Neworder_PayAndShipWay");
      if(view.getTag().equals("211")) {
         PickDatePopup datePopup = new PickDatePopup(this.activity, this.promise211.getDateList(), new Promise211DateSelectCallback(this));
         // Neither popup opened here touches pendingSelection, unlike the large-goods pickers.
         datePopup.showAtLocation(this.activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
      } else if(view.getTag().equals("311")) {
         // shown text is "date  week  time range"
         String[] parts = this.activity.smallGoodsTimeText.getText().toString().split("  ");
         // For example, the text "A  B  C" splits into three parts, giving the popup "A  B" as the
         // current day and "C" as the hour range; any other part count opens nothing.
         if(parts != null && parts.length == 3) {
            DeliveryTimePopupWindow timePopup = new DeliveryTimePopupWindow(this.activity, this.promise311.getDaysList(), parts[0].trim() + "  " + parts[1].trim(), parts[2].trim(), new Promise311TimeSelectCallback(this));
            timePopup.showAtLocation(this.activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
         }
      }

   }
}
