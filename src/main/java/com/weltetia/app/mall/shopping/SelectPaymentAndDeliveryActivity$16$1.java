/*
 * Selection callback for the big-goods ship date: it shows and stores the chosen ShipDate, logs
 * its name and records its position as mBigItemShipIndex.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.ShipDate;
import com.weltetia.common.entity.WheelBean;

/** class SelectPaymentAndDeliveryActivity$16$1 */
class SelectPaymentAndDeliveryActivity$16$1 implements com.weltetia.app.mall.utils.ui.view.co{
	SelectPaymentAndDeliveryActivity$16$1(SelectPaymentAndDeliveryActivity$16 sInstance) {
    	this.outer = sInstance;
    }

	final SelectPaymentAndDeliveryActivity$16 outer;
    
	@Override
	public void selectedFinish(WheelBean wheelbean, int id) {
		outer.activity.mTvBigGoodsSendTime.setText(((ShipDate)wheelbean).getName());
		outer.activity.mBigItemShipDate = ((ShipDate)wheelbean).getValue();
		// This position picks the install-date sublist that $15 offers next.
		outer.activity.mBigItemShipIndex = id;
		outer.activity.onClickEvent("DeliveryPayType_Time", ((ShipDate)wheelbean).getName());	
	}
}
