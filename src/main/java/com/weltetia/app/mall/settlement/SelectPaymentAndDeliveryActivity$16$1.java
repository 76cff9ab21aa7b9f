/*
 * Applies the install date chosen in the big-goods install wheel. It stores the date's value,
 * shows its name, records it with its wheel position and logs the choice.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.utils.ui.view.WheelSelectPopupWindow;
import com.weltetia.common.entity.ShipDate;
import com.weltetia.common.entity.WheelBean;

class SelectPaymentAndDeliveryActivity$16$1 implements WheelSelectPopupWindow.OnWheelSelectListener {
    final SelectPaymentAndDeliveryActivity$16 parent;

    SelectPaymentAndDeliveryActivity$16$1(SelectPaymentAndDeliveryActivity$16 parent) {
        this.parent = parent;
    }

    @Override
    public void selectedFinish(WheelBean wb, int position) {
	  // Null beans and beans that are not ShipDate are ignored.
	  if ((wb != null) && ((wb instanceof ShipDate))) {
		ShipDate shipDate = (ShipDate)wb;
		parent.activity.mBigItemInstallDate = shipDate.getValue();
		parent.activity.mTvBigGoodsInstallTime.setText(shipDate.getName());
		// position is the index of the chosen entry in the wheel's list.
		parent.activity.recordDeliveryData.recordBigGoodsInstallDate(position, shipDate);
        parent.activity.onClickEventWithPageId("ShipPaytype_InstallDate", shipDate.getName(), "", "Neworder_PayAndShipWay");
      }
    }
}
