package com.weltetia.app.mall.easybuy;

/**
 * Forwards results of the address-list request to the activity. Errors show the load-error state,
 * and finished responses go to showAddresses.
 */
final class AddressListHttpListener implements com.weltetia.common.utils.HttpGroup.OnCommonListener
{
	final NewEasyBuyAddressListActivity activity;

	AddressListHttpListener(NewEasyBuyAddressListActivity newEasyBuyAddressListActivity)
	{
		activity = newEasyBuyAddressListActivity;
	}

	public final void onReady(com.weltetia.common.utils.HttpGroup.HttpSettingParams httpSettingParams)
	{
	}

	public final void onError(com.weltetia.common.utils.HttpGroup.HttpError httpError)
	{
		activity.showTitleBar();
	}

	public final void onEnd(com.weltetia.common.utils.HttpGroup.HttpResponse httpResponse)
	{
		activity.showAddresses(httpResponse);
	}
}
