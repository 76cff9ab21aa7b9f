package com.weltetia.app.mall.personel;

import android.view.View;

final class ShowEmptyViewTask implements Runnable
{
	ShowEmptyViewTask(BackExchangeOwner owner)
	{
		this.owner = owner;
	}

	final BackExchangeOwner owner;

	@Override
	public final void run()
	{
		// Hides the list and shows the no-data view; RefreshBackExchangeListTask reverses this.
		owner.activity.listView.setVisibility(View.GONE);
		owner.activity.noDataView.setVisibility(View.VISIBLE);
	}
}
