/*
 * Appends a loaded page of entries to the activity's list while holding its lock. It shows the
 * list layout in place of the no-network and no-data layouts. It then either notifies the existing
 * adapter or creates a MessageListAdapter2 and attaches it.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.adapter.MessageListAdapter2;

import java.util.ArrayList;

class SubActivityAddListRunnable implements Runnable {
	final SubActivityDataCallback callback;
	final ArrayList<MessageEntry> items;
	SubActivityAddListRunnable(SubActivityDataCallback callback, ArrayList<MessageEntry> items) {
		this.callback = callback;
		this.items = items;
	}
	@Override
	public void run() {
		// With a null list nothing happens, not even the layout switch.
		if (null != callback.activity.list) {
			synchronized (callback.activity.list) {
				callback.activity.list.addAll(items);
				callback.activity.noWifiLayout.setVisibility(View.GONE);
				callback.activity.listLayout.setVisibility(View.VISIBLE);
				callback.activity.noDataLayout.setVisibility(View.GONE);
				if (callback.activity.messageAdapter != null) {
					callback.activity.messageAdapter.notifyDataSetChanged();
				} else {
					callback.activity.messageAdapter = new MessageListAdapter2(callback.activity.list, callback.activity.handler, callback.activity.containerType, callback.activity, callback.activity.subTypeId);
					callback.activity.messageListView.setAdapter(callback.activity.messageAdapter);
				}
			}
		}
	}
}
