/*
 * Clears the fragment's loading state, shows its error tips and hides its list.
 * ConcernHttpListener posts this when the response has no data object.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class ConcernEmptyRunnable implements Runnable {
	final ConcernHttpListener owner;

	ConcernEmptyRunnable(ConcernHttpListener concernHttpListener) {
		this.owner = concernHttpListener;
	}

	public final void run() {
		MyConcernFragment.setLoading(this.owner.fragment, false);
		owner.fragment.loadingErrorTipsLayout.setVisibility(View.VISIBLE);
		owner.fragment.listView.setVisibility(View.GONE);
	}
}
