/*
 * Runnable that invalidates the activity's main layout so it redraws; $11 posts it with the
 * argument 10 after switching to shipment delivery.
 */
package com.weltetia.app.mall.shopping;

/** class SelectPaymentAndDeliveryActivity$11$1 */
class SelectPaymentAndDeliveryActivity$11$1 implements Runnable {
	SelectPaymentAndDeliveryActivity$11$1(SelectPaymentAndDeliveryActivity$11 activity) {
        this.outer = activity;
    }

	@Override 
	public void run() {
	    outer.activity.mMainLayout.invalidate();
	}
	
	final SelectPaymentAndDeliveryActivity$11 outer;    
}
