/*
 * Appends one page of sub messages to the sub fragment's list under its lock and switches to the
 * list view. The first page creates a MessageListAdapter and attaches it to listView. Later pages
 * reuse that adapter and only notify it.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import com.weltetia.app.mall.messagecenter.adapter.MessageListAdapter;

import java.util.ArrayList;

class SubMessageAppendTask implements Runnable {
	final SubMessageListener listener;
	final ArrayList list;
	SubMessageAppendTask(SubMessageListener listener, ArrayList list) {
		this.listener = listener;
		this.list = list;
	}

	@Override
	public void run() {
		if (listener.fragment.list != null) {
			synchronized (listener.fragment.list) {
				listener.fragment.list.addAll(list);
				listener.fragment.noWifiLayout.setVisibility(View.GONE);
				listener.fragment.listLayout.setVisibility(View.VISIBLE);
				// An empty page still hides the no-data view here. SubMessageListener posts
				// SubMessageEmptyTask after this task when nothing has been loaded.
				listener.fragment.noDataLayout.setVisibility(View.GONE);
				if (listener.fragment.adapter != null) {
					listener.fragment.adapter.notifyDataSetChanged();
				} else {
					listener.fragment.adapter = new MessageListAdapter(listener.fragment.list, listener.fragment.mainActivity);
					listener.fragment.listView.setAdapter(listener.fragment.adapter);
				}
			}
		}
	}
}
