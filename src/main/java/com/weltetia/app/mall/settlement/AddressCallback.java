package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;

/**
 * Reports an address request: its status (1 sent, 2 answered, 3 failed), the loaded list keyed by
 * the request type, and the result of a delete.
 */
public interface AddressCallback {

	void onAddressStatusChanged(int status);

	void onAddressesLoaded(int type, AllAddressByPin info);

	void onAddressDeleted(int type, DeleteAddress result);
}
