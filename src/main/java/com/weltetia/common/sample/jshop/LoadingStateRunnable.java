/*
 * Runnable posted through the activity that adds or clears the list's loading footer. When loading
 * starts and items are already shown, it replaces all footers with the loading view. When loading
 * ends, it removes all footers. Both branches act only on a ListView with an adapter and a loading
 * view.
 */
package com.weltetia.common.sample.jshop;

import android.widget.ListView;

final class LoadingStateRunnable implements Runnable {
	LoadingStateRunnable(NextPageLoader2 owner, boolean loading) {
		this.owner = owner;
		this.loading = loading;
	}

	final NextPageLoader2 owner;
	final boolean loading;

	@Override
	public final void run() {
		if (loading) {
			if (owner.showItemList != null && owner.showItemList.size() > 0) {
				if (owner.adapterView != null && owner.adapter != null
						&& owner.adapterView instanceof ListView
						&& owner.loadingView != null) {
					owner.adapter.removeAllFooterView();
					owner.adapter.addFooterView((ListView) owner.adapterView,
							owner.loadingView);
				}
			}
		} else {
			if (owner.adapterView != null && owner.adapter != null
					&& owner.adapterView instanceof ListView
					&& owner.loadingView != null) {
				owner.adapter.removeAllFooterView();
			}
		}
	}
}
