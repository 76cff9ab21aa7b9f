/*
 * Passes address-loading callbacks to the fill-order activity. Only a finished address load has an
 * effect: it hands the loaded list to the activity. Delete and status-change notices are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;

final class AddressCallbackAdapter implements AddressCallback {
	final NewFillOrderActivity activity;
	
	AddressCallbackAdapter(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAddressesLoaded(int status, AllAddressByPin mAllAddressByPin) {
		// The status code is not checked, so the list is passed on whatever its value.
		activity.applyAddressList(mAllAddressByPin);
	}

	@Override
	public final void onAddressDeleted(int status, DeleteAddress result) {
		//no required
	}

	@Override
	public final void onAddressStatusChanged(int status) {
		//no required
	}
}
