/*
 * Handles taps on the tax info icon. It logs an international click event and reports code 0x270f,
 * with no payload, to the price view's callback.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

class GlobalBuyClickListener implements View.OnClickListener {
	final FillOrderPriceView owner;

	GlobalBuyClickListener(FillOrderPriceView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		FillOrderMtaUtils.onClickEventWithPageId("Neworder_GlobalBuy_Information", "", "international", "SettleAccounts_OrderNew");
		owner.getCallbackOrDefault().onSerializableResult(0x270f, null);
	}
}
