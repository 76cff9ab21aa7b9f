/*
 * Replaces the address list activity's data with a new list, refreshes the adapter, and switches
 * between the list layouts and the empty-data layout.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

import java.util.ArrayList;

final class UpdateAddressListRunnable implements Runnable
{
	final ArrayList list;
	final NewEasyBuyAddressListActivity activity;

	UpdateAddressListRunnable(NewEasyBuyAddressListActivity newEasyBuyAddressListActivity, ArrayList arrayList)
	{
		activity = newEasyBuyAddressListActivity;
		list = arrayList;
	}

	public final void run()
	{
		// The contents are replaced in place, so references to listData stay valid. A null
		// listData is skipped, but the adapter is still notified.
		if (activity.listData != null)
		{
			activity.listData.clear();
			activity.listData.addAll(list);
		}
		activity.adapter.notifyDataSetChanged();
		// A non-empty list shows the list and create layouts and scrolls to the top. An empty one
		// shows only the no-data layout.
		if (activity.adapter.getCount() > 0)
		{
			activity.layoutNoData.setVisibility(View.GONE);
			activity.createLayout.setVisibility(View.VISIBLE);
			activity.mListView.setVisibility(View.VISIBLE);
			activity.mListView.setSelection(0);
			activity.listLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.layoutNoData.setVisibility(View.VISIBLE);
			activity.createLayout.setVisibility(View.GONE);
			activity.mListView.setVisibility(View.INVISIBLE);
			activity.listLayout.setVisibility(View.GONE);
		}
		// Marks the addresses as edited after every refresh, whether or not the list is empty.
		activity.setAddressEdited(true);
	}
}
