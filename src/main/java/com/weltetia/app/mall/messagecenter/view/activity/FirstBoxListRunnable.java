/*
 * Replaces the box's message rows with a freshly loaded list and restores the list layout. It
 * creates and attaches the adapter on first use and notifies it on later loads. The whole update
 * runs while holding the messageItems lock, which the delete and remove runnables also take.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;

import java.util.ArrayList;

class FirstBoxListRunnable implements Runnable {
	final FirstBoxListCallback callback;
	final ArrayList<MessageSummary> items;
	FirstBoxListRunnable(FirstBoxListCallback callback, ArrayList<MessageSummary> items) {
		this.callback = callback;
		this.items = items;
	}
	@Override
	public void run() {
		if (null != callback.box.messageItems) {
			synchronized (callback.box.messageItems) {
				callback.box.messageItems.clear();
				callback.box.messageItems.addAll(items);
				callback.box.listView.setVisibility(View.VISIBLE);
				callback.box.refreshLoginView();
				callback.box.noWifiView.setVisibility(View.GONE);
				callback.box.noDataLayout.setVisibility(View.GONE);
				callback.box.pullRefreshList.setVisibility(View.VISIBLE);
				if (null != callback.box.boxAdapter) {
					callback.box.boxAdapter.notifyDataSetChanged();
				} else {
					callback.box.boxAdapter = new MessageCenterFirstBox.MessageBoxAdapter(callback.box.messageItems, callback.box);
					callback.box.listView.setAdapter(callback.box.boxAdapter);
				}
				callback.box.pullRefreshList.onRefreshComplete();
				// An empty reply still completes the pull refresh first, then shows the empty
				// state.
				if (callback.box.messageItems.size() == 0) {
					callback.box.showEmptyState();
				}
			}
		}
	}
}
