package com.weltetia.app.mall.personel;

/**
 * Runnable that only forwards to queryAccountSecurity on the held activity.
 */
final class RefreshAfterSaleTask implements Runnable
{
	RefreshAfterSaleTask(MyAfterSaleServiceActivity activity)
	{
		this.activity = activity;
	}

	final MyAfterSaleServiceActivity activity;

	@Override
	public final void run()
	{
		MyAfterSaleServiceActivity.queryAccountSecurity(activity);
	}
}
