/*
 * Click listener that dismisses the JDBottomDialog it was created with, whatever view was clicked.
 */
package com.weltetia.common.ui;

import android.view.View;

final class BottomDialogDismissListener implements android.view.View.OnClickListener {

    final JDBottomDialog dialog;

    BottomDialogDismissListener(JDBottomDialog dialog)
    {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
