/*
 * Handles the confirm button of MessageFragment's box delete dialog. It closes the dialog, logs a
 * confirm event with the box type, and starts the matching delete on the fragment, passing the raw
 * list position on.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Confirms deleting a box: boxType 101 is deleted by its category, any other box by its type.
 */
class LongClickBoxRightCallback implements View.OnClickListener {
	final MessageFragment.ItemLongClickListener owner;
	final MessageBoxItem item;
	final int position;
	final JDDialog dialog;

	LongClickBoxRightCallback(MessageFragment.ItemLongClickListener owner, MessageBoxItem item, int position, JDDialog dialog) {
		this.owner = owner;
		this.item = item;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A null item stops after the dialog closes, with no event and no request.
		if (item == null) {
			return;
		}
		JDMtaUtils.onClickWithPageId(owner.fragment.messageActivity.getBaseContext(), "MyMessage_DeleteConfirm",
				owner.fragment.getClass().getName(), item.boxType.toString(), "MessageCenter_Home");
		if (101 == item.boxType.intValue()) {
			owner.fragment.deleteBox(item, position);
		} else {
			owner.fragment.deleteBoxByType(item, position);
		}
	}
}
