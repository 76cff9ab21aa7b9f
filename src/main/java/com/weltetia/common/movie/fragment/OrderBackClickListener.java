/*
 * Back-button handler that calls OrderSubmitFragment.goBack; OrderActionClickListener does the
 * same, so a change to leaving affects both.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class OrderBackClickListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;
	
	OrderBackClickListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		OrderSubmitFragment.goBack(fragment);
	}
}
