/*
 * Handles taps on the freight info icon. It logs two click events, the second with text built from
 * the freight details, then opens the freight dialog.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

import java.util.ArrayList;

/** 运费明细 */
class FreightClickListener implements View.OnClickListener {
	final FillOrderPriceView owner;
	/**
	 * Untyped list captured when the freight row was drawn, used only for the event text.
	 */
	final ArrayList freightDetails;

	FreightClickListener(FillOrderPriceView owner, ArrayList list) {
		this.owner = owner;
		this.freightDetails = list;
	}

	@Override
	public void onClick(View view) {
		FillOrderMtaUtils.onClickEventWithPageId("Neworder_Freight_Information", "", owner.getOrderSummary(), "SettleAccounts_OrderNew");
		FillOrderMtaUtils.onClickEventWithPageId("Neworder_FreightListInfo", FillOrderMtaUtils.buildFreightString(freightDetails, true), "", "SettleAccounts_OrderNew");

		owner.showFreightDetail();
	}
}
