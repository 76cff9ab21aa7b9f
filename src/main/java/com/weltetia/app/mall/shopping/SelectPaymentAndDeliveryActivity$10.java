/*
 * Click handler that opens the pick dialog only while no other dialog is flagged as showing: it
 * sets oneDialogShowed and clears showMap before calling createPickAlertDiglog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/** class SelectPaymentAndDeliveryActivity$10 */
class SelectPaymentAndDeliveryActivity$10 implements View.OnClickListener {
	SelectPaymentAndDeliveryActivity$10(SelectPaymentAndDeliveryActivity sInstance) {
        this.activity = sInstance;
    }

	final SelectPaymentAndDeliveryActivity activity;

	public void onClick(View paramView) {
		if (!activity.oneDialogShowed) {
			activity.oneDialogShowed = true;
			activity.showMap = false;
			activity.createPickAlertDiglog();
		}
	}
}
