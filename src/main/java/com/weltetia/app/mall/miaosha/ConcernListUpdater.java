/*
 * Runnable that applies a freshly loaded reminder list to the fragment's pull-to-refresh list. It
 * ends the refresh animation and drops the content header if one is set. On first load it creates
 * the adapter; otherwise it cancels pending countdowns and swaps in the data. It then reattaches
 * the adapter and makes the list visible.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.ListView;

import java.util.List;

final class ConcernListUpdater implements Runnable {
	final ConcernHttpListener owner;
	final List concerns;

	ConcernListUpdater(ConcernHttpListener owner, List concerns) {
		this.owner = owner;
		this.concerns = concerns;
	}

	public final void run() {
		// The spinner is stopped first so it ends even when the list data is unchanged.
		owner.fragment.listView.onRefreshComplete();
		((ListView) owner.fragment.listView.getRefreshableView()).setDividerHeight(20);
		if (owner.fragment.contentView != null)
			((ListView) owner.fragment.listView.getRefreshableView()).removeHeaderView(owner.fragment.contentView);
		// A null adapter marks the first successful load.
		if (owner.fragment.adapter == null) {
			owner.fragment.adapter = new ConcernAdapter(concerns, ((MyConcernFragment)owner.fragment).thisActivity);
		} else {
			// Old timers are cancelled before the data changes so they stop with the rows they
			// belonged to.
			owner.fragment.adapter.clearPendingTasks();
			owner.fragment.adapter.setData(concerns);
		}
		owner.fragment.adapter.setItemActionListener(new ConcernAdapterListener(this));
		owner.fragment.listView.setAdapter(owner.fragment.adapter);
		owner.fragment.adapter.notifyDataSetChanged();
		owner.fragment.listView.setVisibility(View.VISIBLE);
	}
}
