/*
 * Single-method callback through which settlement code receives an address result.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.AddressGlobal;

public interface AddressGlobalCallback {
	/**
	 * flag如果为true，表示自动定位地址回调，将地址切换为定位地址
	 * flag如果为false，表示修改地址后，刷新页面
	 */
	void onAddressResult(boolean flag, AddressGlobal addressGlobal);
}
