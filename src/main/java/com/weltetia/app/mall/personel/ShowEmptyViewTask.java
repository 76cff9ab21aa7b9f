/*
 * Runnable that hides the back-and-exchange list and shows its empty-state view, through the
 * holder's activity field.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class ShowEmptyViewTask implements Runnable
{
	ShowEmptyViewTask(BackExchangeActivityHolder owner)
	{
		this.owner = owner;
	}

	final BackExchangeActivityHolder owner;

	@Override
	public final void run()
	{
		// This does the reverse of RefreshBackExchangeListTask, and the adapter is not touched.
		owner.activity.listView.setVisibility(View.GONE);
		owner.activity.noDataView.setVisibility(View.VISIBLE);
	}
}
