/*
 * Handles the left button of the version-too-low dialog from MessageListAdapter. It only dismisses
 * the dialog.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DialogDismissListener implements View.OnClickListener {

	final MessageListAdapter adapter;
	final JDDialog dialog;

	DialogDismissListener(MessageListAdapter messageListAdapter, JDDialog jddialog) {
		super();
		adapter = messageListAdapter;
		dialog = jddialog;
	}
	public void onClick(View v) {
		dialog.dismiss();
	}
}
