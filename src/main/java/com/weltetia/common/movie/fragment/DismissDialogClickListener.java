/*
 * Click handler that dismisses the fragment's current dialog; the dialog field must be non-null
 * when this is clicked.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;

	DismissDialogClickListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.dialog.dismiss();
	}
}
