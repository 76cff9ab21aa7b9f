/*
 * Runnable that stops the reminder fragment's loading state, shows its error tips and hides the
 * list.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class ShowEmptyViewTask implements Runnable {
	final ConcernHttpListener owner;

	ShowEmptyViewTask(ConcernHttpListener owner) {
		this.owner = owner;
	}

	public final void run() {
		MyConcernFragment.setLoading(owner.fragment, false);
		owner.fragment.loadingErrorTipsLayout.setVisibility(View.VISIBLE);
		owner.fragment.listView.setVisibility(View.GONE);
	}
}
