/*
 * Cancel button of SimpleProductCountDialog: hides the soft keyboard if an InputMethodManager has
 * been obtained, then dismisses the dialog without calling the callback.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

final class SimpleDialogCancelListener implements View.OnClickListener {
	final SimpleProductCountDialog dialog;

	SimpleDialogCancelListener(SimpleProductCountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// inputMethodManager is only set once the dialog has shown or the field was touched, hence
		// the null check.
		if (dialog.numEdit != null && dialog.inputMethodManager != null) {
			dialog.inputMethodManager.hideSoftInputFromWindow(
					this.dialog.numEdit.getWindowToken(), 0);
		}
		dialog.jdDialog.dismiss();
	}
}
