package com.weltetia.common.movie.fragment;

import android.view.View;

/**
 * The tip line of the pay password dialogs: opens the forget-password page.
 */
final class PasswordTipListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;

	PasswordTipListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.sendForgetPayCodeStat();
	}
}
