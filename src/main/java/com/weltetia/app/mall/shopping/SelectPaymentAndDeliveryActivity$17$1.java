/*
 * Runnable that hands the parsed payment list to assignValueForPaymentView; $17 posts it through
 * the activity rather than calling that method directly from the response handler.
 */
package com.weltetia.app.mall.shopping;

import java.util.ArrayList;

/** class SelectPaymentAndDeliveryActivity$17$1 */
class SelectPaymentAndDeliveryActivity$17$1 implements Runnable {
	SelectPaymentAndDeliveryActivity$17$1(SelectPaymentAndDeliveryActivity$17 SelectPaymentAndDeliveryActivity17, ArrayList paymentList) {
    	this.outer = SelectPaymentAndDeliveryActivity17;
    	this.paymentInfoList = paymentList;
    }
    
	final SelectPaymentAndDeliveryActivity$17 outer;
	final ArrayList paymentInfoList;

	@Override
	public void run() {
		outer.activity.assignValueForPaymentView(paymentInfoList);
	}
}
