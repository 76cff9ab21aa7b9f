/*
 * Handles taps on the two entries of the more-menu popup. Each entry's tag is its index from
 * buildMorePopup: 0 opens the block confirmation dialog for the captured message, and 1 records a
 * tracking click and opens the blocked-subscriptions activity. A tap acts only when
 * PDHelper.canClick allows it, and then the popup is dismissed.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShieldSubscriptionNumberActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class PopupMenuClickListener implements View.OnClickListener {

	final MessageListAdapter adapter;
	final MessageEntry message;

	PopupMenuClickListener(MessageListAdapter messageListAdapter, MessageEntry messageEntry) {
		adapter = messageListAdapter;
		message = messageEntry;
	}

	public void onClick(View v) {
		// When canClick refuses the tap, nothing happens and the popup stays open.
		if(PDHelper.canClick()){
		// A tag that matches neither case skips straight to dismissing the popup.
		switch ((Integer) v.getTag()) {
			case 0:
				adapter.showBlockDialog(message);
				break;
			case 1:
				String extraValue = message.subId+"_"+message.subTypeId;
				JDMtaUtils.onClickWithPageId(adapter.activity.getBaseContext(),"MyMessage_ViewBlocks",adapter.activity.getClass().getName(), extraValue, "MessageCenter_Home");
				Intent intent = new Intent(adapter.activity, MessageCenterShieldSubscriptionNumberActivity.class);
				adapter.activity.startActivity(intent);
				break;
		}
		adapter.popupWindow.dismiss();
	}
	}
}
