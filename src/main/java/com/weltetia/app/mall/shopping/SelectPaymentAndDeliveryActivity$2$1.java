/*
 * Runnable that passes the parsed DeliveryInfo to assignValueForDeliveryView; $2 posts it through
 * the activity rather than calling that method directly from the response handler.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.DeliveryInfo;

/** class SelectPaymentAndDeliveryActivity$2$1 */
class SelectPaymentAndDeliveryActivity$2$1 implements Runnable {
	SelectPaymentAndDeliveryActivity$2$1(SelectPaymentAndDeliveryActivity$2 sInstance, DeliveryInfo info) {
	    this.outer = sInstance;
	    this.info = info;
	}
	
	final SelectPaymentAndDeliveryActivity$2 outer;
	final DeliveryInfo info;
	
	@Override
	public void run() {
		outer.activity.assignValueForDeliveryView(info);
	}
}
