/*
 * Selection callback for the 311 day and hour choice opened by $14, which builds the label from
 * the day and the chosen hour and then stores the promise fields on the activity.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.DeliveryInfo$Hour;
import com.weltetia.common.entity.DeliveryInfo$Promise311Day;

/** class SelectPaymentAndDeliveryActivity$14$2 */
class SelectPaymentAndDeliveryActivity$14$2 implements com.weltetia.app.mall.utils.ui.view.aa{
	SelectPaymentAndDeliveryActivity$14$2(SelectPaymentAndDeliveryActivity$14 sInstance) {
    	this.outer = sInstance;
    }

	final SelectPaymentAndDeliveryActivity$14 outer;

	@Override
	public void selectedFinish(DeliveryInfo$Promise311Day promise311day, int day, int hour) {
		// Date-week and time range are joined with two spaces, the separator $14 splits on to
		// recover the current choice when reopening; hour indexes the day's hour list and must be
		// in range.
		String title = promise311day.getDateWeek() + "  " + ((DeliveryInfo$Hour)promise311day.getHours().get(hour)).getPromiseTimeRange();
		outer.activity.mTvJdSmallGoodsSendTime.setText(title);

		// The promise type comes from the outer 311 promise, while send-pay, date and time range
		// come from the picked day and hour.
		outer.activity.mPromiseType = outer.promise311.getPromiseType();
		outer.activity.mPromiseSendPay = ((DeliveryInfo$Hour)promise311day.getHours().get(hour)).getPromiseSendPay();
		outer.activity.mPromiseDate = promise311day.getDate();
		outer.activity.mPromiseTimeRange = ((DeliveryInfo$Hour)promise311day.getHours().get(hour)).getPromiseTimeRange();
	}
}
