/*
 * Runnable that appends a fetched page to the activity's message list and switches the screen from
 * error or no-data to the list.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.adapter.MessageListAdapter2;

import java.util.ArrayList;

class ShowListUpdater implements Runnable {
	final ShowHttpListener parent;
	final ArrayList list;

	ShowListUpdater(ShowHttpListener showHttpListener, ArrayList arrayList) {
		this.parent = showHttpListener;
		this.list = arrayList;
	}

	@Override
	public void run() {
		// Skipped if the activity's list is null; the append and view changes run while holding
		// that list's lock.
		if (parent.activity.list != null) {
			synchronized (parent.activity.list) {
				parent.activity.list.addAll(list);
				parent.activity.noWifiLayout.setVisibility(View.GONE);
				parent.activity.updateLoginState();
				parent.activity.listLayout.setVisibility(View.VISIBLE);
				parent.activity.noDataLayout.setVisibility(View.GONE);
				// The adapter is built once over the activity's own list, so after that appended
				// items only need notifyDataSetChanged.
				if (parent.activity.messageAdapter != null) {
					parent.activity.messageAdapter.notifyDataSetChanged();
				} else {
					parent.activity.messageAdapter = new MessageListAdapter2(parent.activity.list, parent.activity.handler, parent.activity.containerType, parent.activity, null);
					parent.activity.messageListView.setAdapter(parent.activity.messageAdapter);
				}
			}
		}
	}
}
