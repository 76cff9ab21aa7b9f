package com.weltetia.app.mall.personel;

/**
 * Runnable that only forwards to access$4300 on the held activity.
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
		MyAfterSaleServiceActivity.access$4300(activity);
	}
}
