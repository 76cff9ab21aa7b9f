/*
 * Handles taps on the delivery-fee info icon. It logs a click event tagged with the order summary,
 * then asks the owning price view to request delivery fees.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

class DeliveryClickListener implements View.OnClickListener {
	final FillOrderPriceView owner;

	DeliveryClickListener(FillOrderPriceView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		FillOrderMtaUtils.onClickEventWithPageId("Neworder_DeliveryInformation", "", owner.getOrderSummary(), "SettleAccounts_OrderNew");
		owner.showDeliveryService();
	}
}
