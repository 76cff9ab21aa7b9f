/*
 * Handles the confirm button of a delete dialog for one list row. It logs a click event and then
 * passes the message and row position to the fragment. A container type of 101 goes to
 * markItemRead and any other type goes to fetchItemData. The dialog is closed in every case.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DeleteConfirmClickListener implements View.OnClickListener {
	final MessageFragment.LongClickListener owner;
	final MessageSummary message;
	final int position;
	final JDDialog dialog;

	DeleteConfirmClickListener(MessageFragment.LongClickListener owner,
			MessageSummary message, int position, JDDialog dialog) {
		this.owner = owner;
		this.message = message;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// position is one greater than the index into messages, so position 3 refers to
		// messages.get(2). A position past the end of the list only closes the dialog.
		if (message != null
				&& ((position - 1) < owner.fragment.messages.size())) {
			JDMtaUtils.onClickWithPageId(owner.fragment.mainActivity
					.getBaseContext(), "MyMessage_DeleteConfirm",
					owner.fragment.getClass().getName(),
					message.containerType.toString(), "MessageCenter_Home");
			if (101 == message.containerType.intValue()) {
				owner.fragment.markItemRead(message, position);
			} else {
				owner.fragment.fetchItemData(message, position);
			}
			dialog.dismiss();
		} else {
			dialog.dismiss();
		}
	}
}
