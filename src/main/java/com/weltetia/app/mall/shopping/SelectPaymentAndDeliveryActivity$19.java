/*
 * Check-change listener holding the activity; its callback ignores both the button and the checked
 * state, so attaching it changes nothing.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;

/** class SelectPaymentAndDeliveryActivity$19 */
class SelectPaymentAndDeliveryActivity$19 implements CompoundButton.OnCheckedChangeListener {
	SelectPaymentAndDeliveryActivity$19(SelectPaymentAndDeliveryActivity sInstance) {
        this.activity = sInstance;
    }

	final SelectPaymentAndDeliveryActivity activity;

	@Override 
	public void onCheckedChanged(CompoundButton paramCompoundButton, boolean bool) {
	}	
}
