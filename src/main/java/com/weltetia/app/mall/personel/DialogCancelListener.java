/*
 * Dismisses the JDDialog it was built with when the left button is tapped and does nothing else,
 * so no order is confirmed.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * The confirm dialog's left button: closes it.
 */
final class DialogCancelListener implements View.OnClickListener {
	final JDPersonelFragment fragment;
	final JDDialog dialog;

	DialogCancelListener(JDPersonelFragment fragment, JDDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
