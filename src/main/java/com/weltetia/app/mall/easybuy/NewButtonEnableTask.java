package com.weltetia.app.mall.easybuy;

/**
 * Posted by addNewAddress after the address-limit toast: makes the new button clickable again.
 */
final class NewButtonEnableTask implements Runnable
{
	final NewEasyBuyAddressListActivity activity;

	NewButtonEnableTask(final NewEasyBuyAddressListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.restoreNewButton(true);
	}
}
