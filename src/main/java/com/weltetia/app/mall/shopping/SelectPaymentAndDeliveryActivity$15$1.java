/*
 * Selection callback for the big-goods install date opened by $15: it stores the chosen ShipDate's
 * value as mBigItemInstallDate, shows its name in the install-time text and logs that name.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.ShipDate;
import com.weltetia.common.entity.WheelBean;

/** class SelectPaymentAndDeliveryActivity$15$1 */
class SelectPaymentAndDeliveryActivity$15$1 implements com.weltetia.app.mall.utils.ui.view.co{
	SelectPaymentAndDeliveryActivity$15$1(SelectPaymentAndDeliveryActivity$15 sInstance) {
    	this.outer = sInstance;
    }
    
	final SelectPaymentAndDeliveryActivity$15 outer;

	@Override
	public void selectedFinish(WheelBean wheelbean, int id) {		
		outer.activity.mBigItemInstallDate = ((ShipDate)wheelbean).getValue();
		outer.activity.mTvBigGoodsInstallTime.setText(((ShipDate)wheelbean).getName());
		outer.activity.onClickEvent("DeliveryPayType_Time", ((ShipDate)wheelbean).getName());
	}
}
