/*
 * Click handler whose only action is the fragment's forgetPayPassword; it does not submit the
 * order itself.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class OrderConfirmSubmitClickListener implements View.OnClickListener {

	final PerformanceOrderConfirmFragment fragment; 

	OrderConfirmSubmitClickListener(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onClick(View v) {
		fragment.forgetPayPassword();
	}
}
