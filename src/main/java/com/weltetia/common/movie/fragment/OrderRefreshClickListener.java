/*
 * Click handler that calls OrderSubmitFragment.refreshOrder; compare RefreshOrderRunnable, which
 * calls reloadOrder directly.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class OrderRefreshClickListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;
	
	OrderRefreshClickListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		OrderSubmitFragment.refreshOrder(fragment);
	}
}
