/*
 * Check-change listener for the shipment radio button, built with the shipment plus the SKU,
 * promise and date lists the activity hands to it. When checked, it hides the self-pick layout and
 * stores the button text and shipment id on the activity. It also logs a click event, fills the
 * first delivery gallery with the SKUs and lets the activity decide which small-goods and
 * big-goods sections show. When unchecked it only hides both of those sections, and the selected
 * icon follows the checked state either way.
 */
package com.weltetia.app.mall.shopping;

import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo$JdShipment;
import com.weltetia.common.entity.DeliveryInfo$Promise211;
import com.weltetia.common.entity.DeliveryInfo$Promise311;
import com.weltetia.common.entity.DeliveryInfo$Promise411;

import java.util.ArrayList;

/** class SelectPaymentAndDeliveryActivity$11 */
class SelectPaymentAndDeliveryActivity$11 implements CompoundButton.OnCheckedChangeListener {
	SelectPaymentAndDeliveryActivity$11(SelectPaymentAndDeliveryActivity sInstance, DeliveryInfo$JdShipment jsp, ArrayList skus, DeliveryInfo$Promise211 p, 
										DeliveryInfo$Promise411 p4, DeliveryInfo$Promise311 p3, ArrayList ships, ArrayList installs) {
		this.activity = sInstance;
		this.jdShipment = jsp;
		this.skuList = skus;
		this.promise211 = p;
		this.promise411 = p4;
		this.promise311 = p3;
		this.shipDateList = ships;
		this.installDateList = installs;
	}

    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfo$JdShipment jdShipment;
    final ArrayList skuList;
    final DeliveryInfo$Promise211 promise211;
    final DeliveryInfo$Promise411 promise411;
    final DeliveryInfo$Promise311 promise311;
    final ArrayList shipDateList;
    final ArrayList installDateList;

	@Override 
	public void onCheckedChanged(CompoundButton paramCompoundButton, boolean check) {
		activity.setSelectedIconVisible(activity.mRadioJdShipment, check);
        if (check) {
			activity.mLayoutDeliverySelfPick.setVisibility(8);
			activity.mRadioJdShipment.a(check);
			activity.post(new SelectPaymentAndDeliveryActivity$11$1(this), 10);
			activity.deliveryJdShipment = activity.mRadioJdShipment.getText().toString();
			activity.onClickEvent("DeliveryPayType_DeliverType", activity.deliveryJdShipment);
			activity.mShipmentId = jdShipment.getId();
			
			// A null or empty SKU list leaves the gallery with whatever adapter it already had.
			if (skuList != null && !skuList.isEmpty()) {
				activity.setAdapter(skuList, activity.mDeliveryGallery1);
			}
			activity.showOrHideJDSmallGoodsLayout(promise211, promise411, promise311);
			activity.showOrHideJDBigGoodsLayout(shipDateList, installDateList);
		} else {
			activity.mLayoutJdShipmentSmallGoods.setVisibility(8);
			activity.mLayoutJdShipmentBigGoods.setVisibility(8);
		}
	}
}
