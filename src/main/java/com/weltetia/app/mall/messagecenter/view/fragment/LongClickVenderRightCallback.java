package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

import com.weltetia.app.mall.messagecenter.logic.MessageCenterManager;
import com.weltetia.app.mall.messagecenter.model.VenderMessage;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Confirms deleting a vender conversation. The list position is turned into the index in
 * venderMessages (after the boxes and the divider row); onDeleteResult removes it.
 */
class LongClickVenderRightCallback implements View.OnClickListener {
	final MessageFragment.ItemLongClickListener owner;
	final VenderMessage item;
	final int position;
	final JDDialog dialog;

	LongClickVenderRightCallback(MessageFragment.ItemLongClickListener owner, VenderMessage item, int position, JDDialog dialog) {
		this.owner = owner;
		this.item = item;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (item == null) {
			return;
		}
		JDMtaUtils.onClickWithPageId(owner.fragment.messageActivity.getBaseContext(), "MyMessage_DeleteConfirm",
				owner.fragment.getClass().getName(), item.venderId, "MessageCenter_Home");
		MessageCenterManager.getInstance().deleteVenderMessage(item.venderId, position - owner.fragment.headerCount - 2);
	}
}
