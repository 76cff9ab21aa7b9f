/*
 * Handles one page of subscription messages. It parses subscriptionMsgs into entries, stores the
 * logined flag in the static login field, and defers the append to SubActivityAddListRunnable. It
 * then updates the paging fields and clears isLoading. An HTTP error defers
 * SubActivityErrorRunnable and leaves isLoading unchanged.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class SubActivityDataCallback implements HttpGroup.OnCommonListener {
	final MessageCenterShowSubActivity activity;
	SubActivityDataCallback(MessageCenterShowSubActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy jsonObject = httpResponse.getJSONObject();
		final ArrayList<MessageEntry> items = MessageEntry.toList(jsonObject.getJSONArrayOrNull("subscriptionMsgs"));
		MessageCenterShowSubActivity.login = httpResponse.getJSONObject().optInt("logined");
		// The append is posted before the paging fields are set, and it is posted even for an
		// empty page.
		activity.post(new SubActivityAddListRunnable(this, items));
		if (null != items && items.size() > 0) {
			// Paging cursor: a 20-item page sets messageCount to 20 and lastMessageId to item 19's
			// msgId.
			activity.lastMessageId = items.get(items.size() - 1).msgId;
			activity.messageCount = items.size();
		} else if (null != activity.list && activity.list.size() <= 0) {
			activity.post(new SubActivityEmptyRunnable(this));
		} else if (null != items && items.size() == 0) {
			activity.messageCount = 0;
		}
		activity.isLoading = false;
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new SubActivityErrorRunnable(this));
	}
}
