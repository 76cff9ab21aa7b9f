/*
 * Routes taps on the address section to an edit or select action on the owning AddressSectionView.
 * The action code depends on whether the section is a gift purchase and, for the reminder row,
 * whether the order already has addresses.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;

class AddressClickListener implements View.OnClickListener {

	final AddressSectionView section;

	AddressClickListener(AddressSectionView layout) {
		this.section = layout;
	}

	@Override
	public void onClick(View view) {
		// No action is sent until an order has been bound to the section.
		if (section.order == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.layout_receiver_address_reminder_ll : {
				// With at least one address the edit action is sent; an empty list sends the
				// select action instead, using the same code for the gift and normal cases.
				if(section.order.getAddreList().size() != 0) {
					if (section.giftbuy) {
						section.sendEditAction(11102);
					} else {
						section.sendEditAction(11100);
					}
				} else {
					if (section.giftbuy) {
						section.sendSelectAction(11102);
					} else {
						section.sendSelectAction(11100);
					}
				}
				break;
			}
			case R.id.layout_receiver_info : {
				// The receiver-info row logs a click event and then always sends the edit action,
				// whatever the address count.
				FillOrderMtaUtils.onClickEventWithPageId("Neworder_Address", "",
					SettlementTextHelper.getOrderType(section.order),
					"SettleAccounts_OrderNew");
				if (section.giftbuy) {
					section.sendEditAction(11102);
				} else {
					section.sendEditAction(11100);
				}
				break;
			}
		}
	}
}
