/*
 * Handles the cancel button of a delete confirmation dialog: when a message is present it records
 * a click event tagged with that message's container type, and then it closes the dialog.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DeleteCancelClickListener implements View.OnClickListener {
	final MessageFragment.LongClickListener owner;
	final MessageSummary message;
	final JDDialog dialog;

	DeleteCancelClickListener(MessageFragment.LongClickListener owner,
			MessageSummary message, JDDialog dialog) {
		this.owner = owner;
		this.message = message;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With no message there is no container type to report, so only the dialog is closed.
		if (message != null) {
			JDMtaUtils.onClickWithPageId(owner.fragment.mainActivity
					.getBaseContext(), "MyMessage_DeleteCancel",
					owner.fragment.getClass().getName(), message.containerType
							.toString(), "MessageCenter_Home");
		}
		dialog.dismiss();
	}
}
