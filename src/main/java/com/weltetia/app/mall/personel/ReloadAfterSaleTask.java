package com.weltetia.app.mall.personel;

/**
 * Runnable that only forwards to access$6400 on the held activity.
 */
final class ReloadAfterSaleTask implements Runnable
{
	ReloadAfterSaleTask(MyAfterSaleServiceActivity activity)
	{
		this.activity = activity;
	}

	final MyAfterSaleServiceActivity activity;

	@Override
	public final void run()
	{
		MyAfterSaleServiceActivity.access$6400(activity);
	}
}
