/*
 * Applies the date chosen in the 211 wheel picker. It shows the date's name in the send-time text,
 * stores its id as the activity's time id, records it with that name and logs the choice.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.utils.ui.view.WheelSelectPopupWindow;
import com.weltetia.common.entity.Proimse211Date;
import com.weltetia.common.entity.WheelBean;

class SelectPaymentAndDeliveryActivity$14$1 implements WheelSelectPopupWindow.OnWheelSelectListener {
    final SelectPaymentAndDeliveryActivity$14 parent;

    SelectPaymentAndDeliveryActivity$14$1(SelectPaymentAndDeliveryActivity$14 parent) {
        this.parent = parent;
    }

    @Override
    public void selectedFinish(WheelBean bean, int position) {
	// Null beans and beans of any other type are ignored, and the current choice is left
	// untouched.
	if ((bean != null) && ((bean instanceof Proimse211Date))) {
		Proimse211Date proimse211Date = (Proimse211Date) bean;
		parent.activity.mTvJdSmallGoodsSendTime.setText(proimse211Date.getName());
		parent.activity.mCodeTimeID = proimse211Date.getId();
        parent.activity.recordDeliveryData.recordPromise211(-1, "", "", "", parent.activity.mCodeTimeID, proimse211Date.getName());
        parent.activity.onClickEventWithPageId("DeliveryPayType_Time", ((Proimse211Date)bean).getName(), "", "Neworder_PayAndShipWay");
      }
    }
}
