/*
 * Runnable that submits the price report for the click listener's activity when it runs.
 */
package com.weltetia.app.mall.product;

final class PriceReportLoginRunnable implements Runnable
{
	PriceReportLoginRunnable(PriceReportClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public final void run()
	{
		PriceReportActivity.submitReport(clickListener.activity);
	}

	final PriceReportClickListener clickListener;
}
