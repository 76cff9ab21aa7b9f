/*
 * Click handler that leaves the order page through OrderSubmitFragment.goBack, the same path that
 * OrderBackClickListener uses.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class OrderActionClickListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;
	
	OrderActionClickListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		OrderSubmitFragment.goBack(fragment);
	}
}
