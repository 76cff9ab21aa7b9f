/*
 * Handles each reply for a page of sub messages. It parses subMsgs into MessageEntry items and
 * posts them for appending. For a non-empty page, cursor takes the last item's msgId and
 * loadedCount takes the page size. isLoading is cleared after any reply.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

class SubMessageListener implements HttpGroup.OnCommonListener {

	final MessageSubFragment fragment;
	SubMessageListener(MessageSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams setting) {
		
	}

	@Override
	public void onEnd(HttpResponse response) {
		ArrayList<MessageEntry> list = MessageEntry.toList(response.getJSONObject().getJSONArrayOrNull("subMsgs"));
		fragment.post(new SubMessageAppendTask(this, list));
		if (list != null && list.size() > 0) {
			fragment.cursor = list.get(list.size() - 1).msgId;
			fragment.loadedCount = list.size();
		} else {
			// With no items, the empty view is posted only if nothing is loaded yet. Otherwise an
			// empty page sets loadedCount to 0, while a null page leaves it unchanged.
			if (fragment.list != null && fragment.list.size() <= 0) {
				fragment.post(new SubMessageEmptyTask(this));
			} else if (list != null && list.size() == 0){
				fragment.loadedCount = 0;
			}
		}
		fragment.isLoading = false;
	}

	@Override
	public void onError(HttpError error) {
		fragment.post(new SubMessageErrorTask(this));
	}
	
}
