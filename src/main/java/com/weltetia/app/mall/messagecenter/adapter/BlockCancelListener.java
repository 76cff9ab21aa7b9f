/*
 * Handles the left button of the block dialog built in MessageListAdapter.showBlockDialog. It only
 * dismisses that dialog, so the message source is not blocked.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class BlockCancelListener implements View.OnClickListener {

	final MessageListAdapter adapter;
	final JDDialog dialog;

	BlockCancelListener(MessageListAdapter messageListAdapter, JDDialog dialog) {
		adapter = messageListAdapter;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
