package com.weltetia.app.mall.personel;

/**
 * Runnable that only forwards to queryOnlineAppointment on the held activity.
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
		MyAfterSaleServiceActivity.queryOnlineAppointment(activity);
	}
}
