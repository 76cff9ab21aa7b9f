/*
 * Handles the block dialog's right button. It asks the adapter to send the block request for the
 * captured message, then dismisses the dialog.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.common.ui.JDDialog;

class BlockConfirmListener implements View.OnClickListener {

	final MessageListAdapter adapter;
	final MessageEntry message;
	final JDDialog dialog;

	BlockConfirmListener(MessageListAdapter messageListAdapter, MessageEntry _message, JDDialog dialog) {
		adapter = messageListAdapter;
		message = _message;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// This only starts the request; the dialog closes without waiting, and the result arrives
		// later in BlockRequestListener.
		adapter.blockMessageSource(message);
		dialog.dismiss();
	}
}
