/*
 * Handles the cancel button of MessageFragment's box delete dialog. When an item is present it
 * logs a cancel event tagged with the box type, and it closes the dialog in every case.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Cancels deleting a box; only the click is logged.
 */
class LongClickBoxLeftCallback implements View.OnClickListener {
	final MessageFragment.ItemLongClickListener owner;
	final MessageBoxItem item;
	final JDDialog dialog;

	LongClickBoxLeftCallback(MessageFragment.ItemLongClickListener owner, MessageBoxItem item, JDDialog dialog) {
		this.owner = owner;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (item != null) {
			// The event takes the fragment's class name as its page and the box type as its
			// parameter.
			JDMtaUtils.onClickWithPageId(owner.fragment.messageActivity.getBaseContext(), "MyMessage_DeleteCancel",
					owner.fragment.getClass().getName(), item.boxType.toString(), "MessageCenter_Home");
		}
		dialog.dismiss();
	}
}
