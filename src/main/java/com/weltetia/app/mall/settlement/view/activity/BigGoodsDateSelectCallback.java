/*
 * Applies a send date picked for large goods: it shows the date's name, stores its value and list
 * position on the activity, and records it in the selection state. It then clears and rebuilds the
 * install date, which depends on the chosen send date.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.view.PickDatePopup;
import com.weltetia.common.entity.ShipDate;
import com.weltetia.common.entity.WheelBean;

final class BigGoodsDateSelectCallback implements PickDatePopup.PickDateSelectCallback {
   final BigGoodsDateClickListener clickListener;

   BigGoodsDateSelectCallback(BigGoodsDateClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onDateSelected(WheelBean bean, int position) {
      if(bean != null && bean instanceof ShipDate) {
         ShipDate date = (ShipDate)bean;
         this.clickListener.activity.bigGoodsSendTimeText.setText(date.getName());
         this.clickListener.activity.shipDateValue = date.getValue();
         // The install picker later reads installDateList at this index, so it has to be set
         // before restoreBigGoodsInstallDate runs below.
         this.clickListener.activity.bigItemShipIndex = position;
         this.clickListener.activity.selectionState.setBigGoodsDate(this.clickListener.activity.bigItemShipIndex, date);
         // a new ship date resets the install date
         this.clickListener.activity.selectionState.setInstallDate(-1, (ShipDate)null);
         this.clickListener.activity.restoreBigGoodsInstallDate(this.clickListener.installDateList, true);
         this.clickListener.activity.onClickEventWithPageId("ShipPaytype_BigGoodsDate", ((ShipDate)bean).getName(), "", "Neworder_PayAndShipWay");
      }

   }
}
