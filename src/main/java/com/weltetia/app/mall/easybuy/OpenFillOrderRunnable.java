/*
 * Opens the fill-order screen from the submitter's activity, passing the submitter's order info as
 * the selectedCartResponseInfo extra. submitOrder must have set orderInfo first.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Intent;

import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;

final class OpenFillOrderRunnable implements Runnable
{

	final EasyBuyOrderSubmitter submitter;

	OpenFillOrderRunnable(EasyBuyOrderSubmitter easybuyordersubmitter)
	{
		submitter = easybuyordersubmitter;
	}

	public final void run()
	{
		Intent intent = new Intent(submitter.activity,NewFillOrderActivity.class);
		intent.putExtra("selectedCartResponseInfo",submitter.orderInfo);
		submitter.activity.startTaskActivityInFrame(intent);
	}
}
