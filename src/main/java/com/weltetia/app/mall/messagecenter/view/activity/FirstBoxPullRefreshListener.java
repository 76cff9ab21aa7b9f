/*
 * Pull-to-refresh handler for the box's list view; each pull reloads only the message list, not
 * the unread count.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FirstBoxPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MessageCenterFirstBox box;
	FirstBoxPullRefreshListener(MessageCenterFirstBox box) {
		this.box = box;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		box.loadMessages();
	}
}
