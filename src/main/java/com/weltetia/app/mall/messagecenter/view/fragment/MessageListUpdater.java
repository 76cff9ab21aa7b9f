/*
 * Replaces the fragment's message list with a freshly loaded one and returns the screen to the
 * list state. Under the messages lock it copies in the new items and hides the no-network and
 * empty views. It reuses or creates the adapter, rebinds it and ends the pull-to-refresh
 * animation. When nothing came back it falls back to the empty view.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import java.util.ArrayList;

class MessageListUpdater implements Runnable {
	final MessageListListener listener;
	final ArrayList list;

	MessageListUpdater(MessageListListener listener, ArrayList list) {
		this.listener = listener;
		this.list = list;
	}

	@Override
	public void run() {
		// A null messages field skips the whole update, including onRefreshComplete.
		if (listener.fragment.messages != null) {
			synchronized (listener.fragment.messages) {
				listener.fragment.messages.clear();
				listener.fragment.messages.addAll(list);
				listener.fragment.listView.setVisibility(View.VISIBLE);
				listener.fragment.updateLoginState();
				listener.fragment.noWifiView.setVisibility(View.GONE);
				listener.fragment.noDataLayout.setVisibility(View.GONE);
				listener.fragment.pullToRefreshList
						.setVisibility(View.VISIBLE);
				if (listener.fragment.adapter != null) {
					listener.fragment.adapter
							.setData(listener.fragment.messages);
				} else {
					listener.fragment.adapter = new MessageFragment.MessageAdapter(
							listener.fragment.messages,
							listener.fragment.mainActivity);
				}
				listener.fragment.listView
						.setAdapter(listener.fragment.adapter);
				listener.fragment.adapter.notifyDataSetChanged();
				listener.fragment.pullToRefreshList.onRefreshComplete();
				if (listener.fragment.messages.size() == 0) {
					listener.fragment.showNoDataView();
				}

			}
		}

	}
}
