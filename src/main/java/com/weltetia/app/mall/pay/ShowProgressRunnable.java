/*
 * Runnable that shows the activity's progress bar, the counterpart of HideProgressRunnable.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

 final class ShowProgressRunnable implements Runnable {
	final CashierDeskActivity activity;
	ShowProgressRunnable(CashierDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// Only a GONE bar is shown; an INVISIBLE bar stays hidden and a missing bar is skipped.
		if (activity.progressBar != null && activity.progressBar.getVisibility() == View.GONE)
		{
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
