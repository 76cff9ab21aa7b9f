/*
 * Handles the cancel button of the vender-conversation delete dialog. It logs a cancel event with
 * the vender id when an item exists, then closes the dialog in every case, so the conversation
 * stays in the list.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.VenderMessage;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Cancels deleting a vender conversation; only the click is logged.
 */
class LongClickVenderLeftCallback implements View.OnClickListener {
	final MessageFragment.ItemLongClickListener owner;
	final VenderMessage item;
	final JDDialog dialog;

	LongClickVenderLeftCallback(MessageFragment.ItemLongClickListener owner, VenderMessage item, JDDialog dialog) {
		this.owner = owner;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Without an item nothing is logged, but the dialog still closes.
		if (item != null) {
			JDMtaUtils.onClickWithPageId(owner.fragment.messageActivity.getBaseContext(), "MyMessage_DeleteCancel",
					owner.fragment.getClass().getName(), item.venderId, "MessageCenter_Home");
		}
		dialog.dismiss();
	}
}
