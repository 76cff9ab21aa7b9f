/*
 * Selection callback for the 211 time list opened by $14: it casts the chosen wheel bean to a 211
 * date, shows its name in the send-time text, stores its id as mCodeTimeID and logs the name.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.DeliveryInfo$Proimse211Date;
import com.weltetia.common.entity.WheelBean;

/** class SelectPaymentAndDeliveryActivity$14$1 */
class SelectPaymentAndDeliveryActivity$14$1 implements com.weltetia.app.mall.utils.ui.view.co{
	SelectPaymentAndDeliveryActivity$14$1(SelectPaymentAndDeliveryActivity$14 sInstance) {
    	this.outer = sInstance;
    }

	final SelectPaymentAndDeliveryActivity$14 outer;

	@Override
	public void selectedFinish(WheelBean wheelbean, int id) {
		DeliveryInfo$Proimse211Date proimse211date = (DeliveryInfo$Proimse211Date)wheelbean;
		outer.activity.mTvJdSmallGoodsSendTime.setText(proimse211date.getName());
		outer.activity.mCodeTimeID = proimse211date.getId();	
		outer.activity.onClickEvent("DeliveryPayType_Time", proimse211date.getName());	
	}
}
