/*
 * Adapts the delete-address callback to the address list screen, passing each success flag and
 * parsed address, possibly null, to onAddressDeleted.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.entity.EasyBuyDeleteAddress;

final class ListAddressDeleteForwarder implements DeleteAddressCallback //删除地址
{
	final NewEasyBuyAddressListActivity activity;

	ListAddressDeleteForwarder(final NewEasyBuyAddressListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDeleteResult(final boolean success, final EasyBuyDeleteAddress address)
	{
		activity.onAddressDeleted(success, address);
	}
}
