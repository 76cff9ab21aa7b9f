/*
 * Receives the address picked in the address picker, with a success flag.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.AddressGlobal;

public interface AddressSelectedListener {
	/**
	 * 选中了某地址时执行
	 */
	void onAddressSelected(boolean success, AddressGlobal mAddressGlobal);
}
