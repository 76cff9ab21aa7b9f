/*
 * Runnable that replaces the activity's blockedAccounts contents with a freshly fetched list and
 * refreshes the list view.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.messagecenter.adapter.SubscriptionAdapter;

import java.util.ArrayList;

class ShieldListUpdater implements Runnable {
	final ShieldHttpListener parent;
	final ArrayList list;

	ShieldListUpdater(ShieldHttpListener shieldHttpListener, ArrayList arrayList) {
		this.parent = shieldHttpListener;
		this.list = arrayList;
	}

	@Override
	public void run() {
			// Does nothing if blockedAccounts is null; the whole update runs while holding that
			// list's lock.
			if (parent.activity.blockedAccounts != null) {
				synchronized (parent.activity.blockedAccounts) {
					parent.activity.blockedAccounts.clear();
					parent.activity.blockedAccounts.addAll(list);
					parent.activity.showListState();
					// The adapter is created once over blockedAccounts itself, so later runs only
					// need notifyDataSetChanged.
					if (parent.activity.blockedAdapter != null) {
						parent.activity.blockedAdapter.notifyDataSetChanged();
					} else {
						parent.activity.blockedAdapter = new SubscriptionAdapter(parent.activity.blockedAccounts, parent.activity);
						parent.activity.listView.setAdapter(parent.activity.blockedAdapter);
					}

					// After showListState, an empty result switches to the empty state: zero
					// fetched items shows the empty view.
					if (parent.activity.blockedAccounts != null && parent.activity.blockedAccounts.size() <= 0) {
						parent.activity.showEmptyState();
					}
				}
			}
	}
}
