/*
 * Click handler whose whole action is forgetPayPassword, the same call that
 * OrderConfirmSubmitClickListener makes.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class OrderConfirmRetryClickListener implements View.OnClickListener {
	
	final PerformanceOrderConfirmFragment fragment;

	OrderConfirmRetryClickListener(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onClick(View v) {
		fragment.forgetPayPassword();
	}
}
