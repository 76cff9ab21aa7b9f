package com.weltetia.common.bing;

import android.content.DialogInterface;

/**
 * "Delete all messages" confirmed: the list is emptied and the next message shows its time again.
 */
final class ClearConfirmListener implements DialogInterface.OnClickListener {

	private final JDXBChatActivity activity;

	ClearConfirmListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.messages.clear();
		activity.lastSendTime = 0;
		activity.chatAdapter.notifyDataSetChanged();
	}
}
