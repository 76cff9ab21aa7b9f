/*
 * Task listener for the address-list request that ignores start, progress and error events. It
 * passes only a non-null final response to the activity's showAddresses.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.utils.HttpGroup;

final class AddressListTaskListener implements com.weltetia.common.utils.HttpGroup.OnAllListener
{
	final NewEasyBuyAddressListActivity activity;

	AddressListTaskListener(NewEasyBuyAddressListActivity newEasyBuyAddressListActivity)
	{
		activity = newEasyBuyAddressListActivity;
	}

	public final void onStart()
	{
	}

	public final void onProgress(int current, int total)
	{
	}

	public final void onError(com.weltetia.common.utils.HttpGroup.HttpError httpError)
	{
	}

	public final void onEnd(HttpGroup.HttpResponse httpResponse)
	{
		if (httpResponse != null)
		{
			activity.showAddresses(httpResponse);
		}
	}
}
