package com.weltetia.app.mall.guangguang.account;

import com.weltetia.app.mall.guangguang.widget.InnerListView;

/** After each scroll of the current tab's list, its position is kept for when its page comes back. */
final class ScrollListener implements Runnable {
	final AccountActivityV2 activity;

	ScrollListener(AccountActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InnerListView listView = activity.listViews.get(activity.currentTab);
		if (listView != null) {
			activity.savedStates.put(activity.currentTab, listView.onSaveInstanceState());
		}
	}
}
