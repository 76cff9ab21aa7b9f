/*
 * Reacts to the gift price switch by redrawing the price rows so their colours match the new
 * hidden state, then logs "on" or "off".
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.widget.CompoundButton;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;

class GiftCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FillOrderPriceView owner;

	GiftCheckListener(FillOrderPriceView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked) {
		if (owner.currentOrder != null) {
			owner.showMoneyInfo();
		} else { // 数据重刷前，禁用开关处理
			// Without order data there is nothing to redraw, so the switch is forced back off.
			owner.giftCheckBox.setChecked(false);
		}
		// statistics for gift price display
		FillOrderMtaUtils.onClickEventWithPageId("Neworder_GiftShowPrice", owner.isGiftPriceHidden() ? "off" : "on", "", "SettleAccounts_OrderNew");
	}
}
