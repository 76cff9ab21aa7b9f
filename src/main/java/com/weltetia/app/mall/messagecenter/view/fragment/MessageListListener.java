/*
 * Handles the reply to the first-level message list request. On success it parses firstLevelList
 * into MessageSummary items and stores the login flag on the fragment. It also updates the sub-tab
 * red point and the static pendingRefresh flag, then posts MessageListUpdater to show the items.
 * On error it posts ListErrorTask.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

class MessageListListener implements HttpGroup.OnCommonListener {
	final MessageFragment fragment;
	MessageListListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams setting) {
		
	}

	@Override
	public void onEnd(HttpResponse response) {
		ArrayList<MessageSummary> list = MessageSummary
				.toList(response.getJSONObject().getJSONArrayOrNull("firstLevelList"));
		fragment.login = response.getJSONObject().optInt("logined");
		// optBoolean yields false when subTabRedPoint is absent, which clears both the static flag
		// and the badge.
		MessageCenterMainActivity.pendingRefresh = response.getJSONObject()
				.optBoolean("subTabRedPoint");
		fragment.mainActivity.bottomPanel.mSubBtn.redPoint(response.getJSONObject()
				.optBoolean("subTabRedPoint"), fragment.mainActivity);
		fragment.mainActivity.post(new MessageListUpdater(this, list));
	}

	@Override
	public void onError(HttpError error) {
		fragment.mainActivity.post(new ListErrorTask(this));
	}
}
