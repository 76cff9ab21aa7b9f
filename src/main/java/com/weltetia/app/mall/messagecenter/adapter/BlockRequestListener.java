/*
 * Receives the result of the block request sent by MessageListAdapter.blockMessageSource. On
 * completion it records a tracking click for the message and shows a centered toast; on error it
 * shows a different centered toast. Neither path changes the adapter's message list, and onReady
 * does nothing.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

class BlockRequestListener implements HttpGroup.OnCommonListener {

	final MessageListAdapter adapter;
	final MessageEntry message;

	BlockRequestListener(MessageListAdapter messageListAdapter, MessageEntry messageEntry) {
		adapter = messageListAdapter;
		message = messageEntry;
	}

	public void onEnd(HttpResponse httpresponse) {
		// The tracking value joins subId, subTypeId and msgId with underscores, so 12, 1 and 345
		// give "12_1_345".
		String msgInfo =message.subId+"_"+message.subTypeId+"_"+message.msgId;
		JDMtaUtils.onClickWithPageId(adapter.activity.getBaseContext(),"MyMessage_BlockButton",adapter.activity.getClass().getName(), msgInfo, "MessageCenter_Home");
		ToastUtils.showToastInCenter(adapter.activity,(byte)2,"屏蔽成功", 0);
	}

	public void onError(HttpError httperror) {
		ToastUtils.showToastInCenter(adapter.activity,(byte)1,"屏蔽失败，请稍候再试", 0);
	}

	public void onReady(HttpGroup.HttpSettingParams httpsettingparams) {
	}
}
