/*
 * Applies an install date picked from the popup: it stores the date's value, shows its name,
 * records it with its position in the selection state and reports a click event. Beans that are
 * not ShipDate instances are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.ui.view.PickDatePopup;
import com.weltetia.common.entity.ShipDate;
import com.weltetia.common.entity.WheelBean;

final class InstallDateSelectCallback implements PickDatePopup.PickDateSelectCallback {
   final InstallDateClickListener clickListener;

   InstallDateSelectCallback(InstallDateClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onDateSelected(WheelBean bean, int position) {
      if(bean != null && bean instanceof ShipDate) {
         ShipDate date = (ShipDate)bean;
         this.clickListener.activity.installDateValue = date.getValue();
         this.clickListener.activity.bigGoodsInstallText.setText(date.getName());
         // BigGoodsDateSelectCallback resets this to -1 and null whenever the send date changes.
         this.clickListener.activity.selectionState.setInstallDate(position, date);
         this.clickListener.activity.onClickEventWithPageId("ShipPaytype_InstallDate", date.getName(), "", "Neworder_PayAndShipWay");
      }

   }
}
