/*
 * Opens the soft keyboard as soon as the SimpleProductCountDialog appears. This also sets the
 * InputMethodManager that the button listeners use to hide it.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.DialogInterface;

final class SimpleDialogShowListener implements DialogInterface.OnShowListener {
	final SimpleProductCountDialog dialog;

	SimpleDialogShowListener(SimpleProductCountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		this.dialog.showSoftInput();
	}
}
