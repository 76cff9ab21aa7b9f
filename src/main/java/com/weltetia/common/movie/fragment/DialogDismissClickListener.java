/*
 * Click handler that closes the order-confirm fragment's current dialog; the fragment's dialog
 * field must be set before a click arrives.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

	final PerformanceOrderConfirmFragment fragment;

	DialogDismissClickListener(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
