/*
 * Runnable that puts the address list activity into its loading state by calling setLoading(true).
 */
package com.weltetia.app.mall.easybuy;

final class LoadingToggleRunnable implements Runnable
{
	final NewEasyBuyAddressListActivity activity;

	LoadingToggleRunnable(NewEasyBuyAddressListActivity neweasybuyaddresslistactivity)
	{
		activity = neweasybuyaddresslistactivity;
	}

	public final void run()
	{
		activity.setLoading(true);
	}
}
