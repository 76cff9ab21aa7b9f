/*
 * Receives the first-level message list reply. It parses the firstLevelList array into
 * MessageSummary items, stores the logined flag on the box, and defers the list swap to
 * FirstBoxListRunnable; on error it defers FirstBoxListErrorRunnable instead.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class FirstBoxListCallback implements HttpGroup.OnCommonListener {
	final MessageCenterFirstBox box;
	FirstBoxListCallback(MessageCenterFirstBox box) {
		this.box = box;
	}
	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}

	@Override
	public void onError(HttpError httpError) {
		box.post(new FirstBoxListErrorRunnable(this));
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy jsonParams = httpResponse.getJSONObject();
		final ArrayList<MessageSummary> items = MessageSummary.toList(jsonParams.getJSONArrayOrNull("firstLevelList"));
		// optInt stores 0 when logined is absent from the reply.
		box.login = httpResponse.getJSONObject().optInt("logined");
		box.post(new FirstBoxListRunnable(this, items));
	}
}
