/*
 * Applies the ship date chosen in the big-goods ship wheel. It shows the date's name, stores its
 * value and index and records it. It also resets the install date, because the install options
 * depend on the ship date.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.utils.ui.view.WheelSelectPopupWindow;
import com.weltetia.common.entity.ShipDate;
import com.weltetia.common.entity.WheelBean;

class SelectPaymentAndDeliveryActivity$17$1 implements WheelSelectPopupWindow.OnWheelSelectListener {
    final SelectPaymentAndDeliveryActivity$17 parent;

    SelectPaymentAndDeliveryActivity$17$1(SelectPaymentAndDeliveryActivity$17 parent) {
        this.parent = parent;
    }

    @Override
    public void selectedFinish(WheelBean wb, int position) {
	if ((wb != null) && ((wb instanceof ShipDate))) {
		ShipDate shipDate = (ShipDate) wb;
		parent.activity.mTvBigGoodsSendTime.setText(shipDate.getName());
		parent.activity.mBigItemShipDate = shipDate.getValue();
		// This index chooses which install-date list the install picker shows next.
		parent.activity.mBigItemShipIndex = position;
		parent.activity.recordDeliveryData.recordBigGoodsShipDate(parent.activity.mBigItemShipIndex, shipDate);
		// (-1, null) clears any recorded install date, since an earlier one may not belong to the
		// new ship date. The install view is then rebuilt from installDateList.
		parent.activity.recordDeliveryData.recordBigGoodsInstallDate(-1, null);
        parent.activity.assureForBigGoodsInstallTimeView(parent.installDateList, true);
        parent.activity.onClickEventWithPageId("ShipPaytype_BigGoodsDate", ((ShipDate)wb).getName(), "", "Neworder_PayAndShipWay");
      }
    }
}
