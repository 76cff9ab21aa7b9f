/*
 * Confirm handler for the address-switch dialog. It takes the item checked in the adapter,
 * converts it into the activity's userInfo and asks the activity to refresh the receiver data. It
 * then reports the click and closes the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.view.adapters.AddressAdapter;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.corelib.utils.Log;

class AddressSwitchConfirmListener implements View.OnClickListener {
	final NewFillOrderActivity activity;
	final AddressAdapter addressPicker;
	final JDCheckDialog checkDialog;
	
	AddressSwitchConfirmListener(NewFillOrderActivity activity, AddressAdapter addressPicker, JDCheckDialog checkDialog) {
		this.activity = activity;
		this.addressPicker = addressPicker;
		this.checkDialog = checkDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// If the cast or the update throws, the method returns early, so no click event is
			// sent and the dialog stays open.
			UserAddress address = (UserAddress) addressPicker.getCheckedItem();
			activity.userInfo = AddressUtil.getUpdateUserInfo(address);
			activity.modifyReceiverData();
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
			return;
		}
		activity.onClickEventWithPageId("Neworder_AddressSwitch", "SettleAccounts_OrderNew");

		checkDialog.dismiss();
	}
}
