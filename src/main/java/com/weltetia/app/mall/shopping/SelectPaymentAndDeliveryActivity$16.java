/*
 * Click handler for the big-goods send time: it builds cl over the ship-date list with callback
 * $16$1, shows it at the bottom of the root delivery-time view and attaches $16$2 to reset the
 * flag on dismiss.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;

import java.util.ArrayList;

/** class SelectPaymentAndDeliveryActivity$16 */
class SelectPaymentAndDeliveryActivity$16 implements View.OnClickListener {
	SelectPaymentAndDeliveryActivity$16(SelectPaymentAndDeliveryActivity sInstance, ArrayList list) {
        this.activity = sInstance;
        this.shipDateList = list;
    }
    
	final SelectPaymentAndDeliveryActivity activity;
	final ArrayList shipDateList;

    public void onClick(View v) {
	    com.weltetia.app.mall.utils.ui.view.cl sendTimeDiglog = new com.weltetia.app.mall.utils.ui.view.cl(activity, shipDateList, "bigsend", new SelectPaymentAndDeliveryActivity$16$1(SelectPaymentAndDeliveryActivity$16.this));			
	    sendTimeDiglog.showAtLocation(activity.findViewById(R.id.smallgood_root_delivery_time), 80, 0, 0);
		sendTimeDiglog.setOnDismissListener(new SelectPaymentAndDeliveryActivity$16$2(this));
		// Set after the dismiss listener is attached, so only a dismiss clears it.
		activity.oneDialogShowed = true;			
	}
}
