/*
 * Runnable that opens the back-and-exchange list screen from the after-sale service activity.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

final class OpenBackExchangeTask implements Runnable
{
	OpenBackExchangeTask(MyAfterSaleServiceActivity activity)
	{
		this.activity = activity;
	}
	final MyAfterSaleServiceActivity activity;
	@Override
	public final void run()
	{
		// The explicit intent uses the held activity as its context, so the new screen opens on
		// top of it.
		Intent intent = new Intent(activity, MyBackAndExchangeActivity.class);
		activity.startActivity(intent);
	}
}
