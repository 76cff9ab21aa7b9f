package com.weltetia.app.mall.easybuy;

/**
 * Forwards results of the address-list request to the activity. Errors show the load-error state,
 * and finished responses go to showAddresses.
 */
final class AddressListHttpListener implements com.weltetia.common.utils.HttpGroup.OnCommonListener
{
	final NewEasyBuyAddressListActivity activity;

	AddressListHttpListener(NewEasyBuyAddressListActivity neweasybuyaddresslistactivity)
	{
		activity = neweasybuyaddresslistactivity;
	}

	public final void onReady(com.weltetia.common.utils.HttpGroup.HttpSettingParams httpsettingparams)
	{
	}

	public final void onError(com.weltetia.common.utils.HttpGroup.HttpError httperror)
	{
		activity.showTitleBar();
	}

	public final void onEnd(com.weltetia.common.utils.HttpGroup.HttpResponse httpresponse)
	{
		activity.showAddresses(httpresponse);
	}
}
