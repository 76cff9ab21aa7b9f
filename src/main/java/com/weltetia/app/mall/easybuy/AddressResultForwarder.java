/*
 * Adapts ResultCallback to the edit activity: the response goes to the static
 * handleAddressResponse together with the activity, and the success flag is not passed on, so the
 * handler sees only the response.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.utils.HttpGroup;

final class AddressResultForwarder implements ResultCallback
{
	final EditNewEasyBuyAddressActivity activity;

	AddressResultForwarder(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(final boolean success, final HttpGroup.HttpResponse response)
	{
		EditNewEasyBuyAddressActivity.handleAddressResponse(activity, response);
	}
}
