/*
 * A click handler that first dismisses the given dialog and then passes the click to an optional
 * listener.
 */
package com.weltetia.common.ui;

import android.view.View;

/**
 * style X 的关闭按钮：先关闭对话框，再把点击交给调用方的监听（可为 null）
 */
final class DialogButtonClickListener implements View.OnClickListener {

	final JDDialogFactory factory;
	final JDDialog dialog;
	final View.OnClickListener listener;
	final View button;

	DialogButtonClickListener(JDDialogFactory factory, JDDialog dialog, View.OnClickListener listener, View button) {
		this.factory = factory;
		this.dialog = dialog;
		this.listener = listener;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			// The listener receives the stored button, not the view that was clicked.
			listener.onClick(button);
		}
	}
}
