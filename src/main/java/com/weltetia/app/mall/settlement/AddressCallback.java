package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.settlement.AllAddressByPin;

/**
 * Reports the loading of one address, keyed by addressId, with success and failure as separate
 * calls.
 */
public interface AddressCallback {

	void onAddressLoaded(int addressId, AllAddressByPin info);

	void onAddressFailed(int addressId);
}
