/*
 * Runnable that redraws the back-and-exchange list and makes the list, not the empty-state view,
 * visible.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class RefreshBackExchangeListTask implements Runnable
{
	RefreshBackExchangeListTask(MyBackAndExchangeActivity activity)
	{
		this.activity = activity;
	}

	final MyBackAndExchangeActivity activity;

	@Override
	public final void run()
	{
		// The adapter is told to redraw first, then the empty view is hidden and the list shown.
		activity.adapter.notifyDataSetChanged();
		activity.noDataView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
	}
}
