/*
 * Reacts to a checked radio in a delivery item. The group's tag must hold the DeliverySku and each
 * button's tag its SupportDelivery; the description is shown and both are passed to the layout's
 * listener.
 */
package com.weltetia.app.mall.settlement;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.entity.settlement.SupportDelivery;

class DeliveryRadioListener implements RadioGroup.OnCheckedChangeListener {

	final DeliveryServiceItemLayout layout;

	DeliveryRadioListener(DeliveryServiceItemLayout deliveryServiceItemLayout) {
		layout = deliveryServiceItemLayout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb = (RadioButton) layout.findViewById(checkedId);
		// No view is found for id -1, which RadioGroup reports when the check is cleared.
		if (null != rb) {
			DeliverySku deliverySku = (DeliverySku) group.getTag();
			SupportDelivery supportDelivery = (SupportDelivery) rb.getTag();
			layout.deliveryServiceItemContent
					.setText(supportDelivery.description);
			if (null != layout.mOnCheckedChangedListener) {
				layout.mOnCheckedChangedListener.checkedChanged(deliverySku,
						supportDelivery);
			}
		}
	}
}
