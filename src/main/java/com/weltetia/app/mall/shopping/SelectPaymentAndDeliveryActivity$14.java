/*
 * Click handler for the small-goods send-time row that picks what to open from the view's tag. Tag
 * "211" builds cl over the 211 date list with callback $14$1, and tag "311" builds v over the 311
 * day list, seeded from the current text, with callback $14$2. Both are shown at the bottom
 * (gravity 80) of the smallgood_root_delivery_time view.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.DeliveryInfo$Promise211;
import com.weltetia.common.entity.DeliveryInfo$Promise311;

/** class SelectPaymentAndDeliveryActivity$14 */
class SelectPaymentAndDeliveryActivity$14 implements View.OnClickListener {
	SelectPaymentAndDeliveryActivity$14(SelectPaymentAndDeliveryActivity sInstance, DeliveryInfo$Promise211 p, DeliveryInfo$Promise311 p3) {
        this.activity = sInstance;
        this.promise211 = p;
        this.promise311 = p3;
    }

	final SelectPaymentAndDeliveryActivity activity;
	final DeliveryInfo$Promise211 promise211;
	final DeliveryInfo$Promise311 promise311;

	public void onClick(View view) {
		// The view must carry a tag because getTag() is dereferenced, and any tag other than these
		// two does nothing.
		if (view.getTag().equals("211")) {
			new com.weltetia.app.mall.utils.ui.view.cl(activity, promise211.getDateList(), "211", new SelectPaymentAndDeliveryActivity$14$1(SelectPaymentAndDeliveryActivity$14.this)).showAtLocation(
				activity.findViewById(R.id.smallgood_root_delivery_time), 80, 0, 0);
		} else if (view.getTag().equals("311")){
			String info = activity.mTvJdSmallGoodsSendTime.getText().toString();
			// expected text: "<date>  <week>  <time range>"
			String arrInfo[] = info.split("  ");
			// With fewer than three parts no chooser opens; otherwise the first two parts, trimmed
			// and rejoined, give the current day and the third gives the current time range.
			if (arrInfo != null && arrInfo.length > 2) {
				new com.weltetia.app.mall.utils.ui.view.v(activity, promise311.getDaysList(), arrInfo[0].trim() + "  " + arrInfo[1].trim(), 
				arrInfo[2].trim(), new SelectPaymentAndDeliveryActivity$14$2(this)).showAtLocation(
				activity.findViewById(R.id.smallgood_root_delivery_time), 80, 0, 0);
			}
		}

	}
}
