/*
 * Adapts the delete-address callback to the edit activity by passing each success flag and parsed
 * address, which may be null, as DeleteAddressCallback2 sends on error, straight to
 * handleDeleteResult.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.entity.EasyBuyDeleteAddress;

final class AddressDeleteForwarder implements DeleteAddressCallback //删除地址结果
{
	final EditNewEasyBuyAddressActivity activity;

	AddressDeleteForwarder(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDeleteResult(final boolean success, final EasyBuyDeleteAddress address)
	{
		activity.handleDeleteResult(success, address);
	}
}
