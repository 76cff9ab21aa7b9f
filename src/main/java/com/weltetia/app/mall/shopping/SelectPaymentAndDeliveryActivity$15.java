/*
 * Click handler for the big-goods install time that takes the install-date sublist matching the
 * ship date last chosen in $16$1. It builds cl over that sublist with $15$1 as callback and shows
 * it at the bottom of the root view, and the dialog stays flagged as showing until $15$2 clears
 * the flag.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;

import java.util.ArrayList;

/** class SelectPaymentAndDeliveryActivity$15 */
class SelectPaymentAndDeliveryActivity$15 implements View.OnClickListener {
	SelectPaymentAndDeliveryActivity$15(SelectPaymentAndDeliveryActivity sInstance, ArrayList list) {
        this.activity = sInstance;
        this.installDateList = list;
    }
	
	final SelectPaymentAndDeliveryActivity activity;
	final ArrayList installDateList;

	@Override
	public void onClick(View v) {		
		// installDateList holds one list per ship date, indexed by mBigItemShipIndex, so the index
		// must be in range.
		com.weltetia.app.mall.utils.ui.view.cl installTimeDiglog = new com.weltetia.app.mall.utils.ui.view.cl(activity, (ArrayList)installDateList.get(
			activity.mBigItemShipIndex), "bigInstall", activity.getString(2131559121), 
			new SelectPaymentAndDeliveryActivity$15$1(SelectPaymentAndDeliveryActivity$15.this));
		installTimeDiglog.showAtLocation(activity.findViewById(R.id.smallgood_root_delivery_time), 80, 0, 0);
		installTimeDiglog.setOnDismissListener(new SelectPaymentAndDeliveryActivity$15$2(this));
		activity.oneDialogShowed = true;
	}
}
