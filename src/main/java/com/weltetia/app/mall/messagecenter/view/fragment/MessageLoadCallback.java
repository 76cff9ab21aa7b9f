package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.app.mall.messagecenter.logic.MessageCenterManager;
import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * Receives the message boxes. The boxes are applied on the UI thread, then the vender
 * conversations are requested; their arrival (onMessageListLoaded) draws the list.
 */
class MessageLoadCallback implements HttpGroup.OnCommonListener, Runnable {
	final MessageFragment fragment;
	private ArrayList<MessageBoxItem> boxes;

	MessageLoadCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		if (json == null) {
			fragment.showNoNetwork();
			return;
		}
		boxes = MessageBoxItem.toList(json.getJSONArrayOrNull("boxList"));
		fragment.login = json.optInt("logined");
		// Badge style of the vender rows: viewStyle 1 shows badges, pattern 1 shows numbers,
		// numPattern 1 caps at one digit and 0 at two.
		MessageFragment.viewStyle = json.optInt("viewStyle", 1);
		MessageFragment.pattern = json.optInt("pattern", 1);
		MessageFragment.numPattern = json.optInt("numPattern", 1);
		MessageCenterManager.getInstance().setMessageMode(json.optInt("messageMode", 1));
		fragment.messageActivity.post(this);
	}

	@Override
	public void onError(HttpError error) {
		fragment.showNoNetwork();
	}

	@Override
	public void run() {
		fragment.pullToRefreshList.onRefreshComplete();
		fragment.messageBoxItems.clear();
		fragment.messageBoxItems.addAll(boxes);
		fragment.headerCount = boxes.size();
		fragment.needRefresh = true;
		fragment.updateLoginView();
		MessageCenterManager.getInstance().loadVenderMessages(fragment.messageActivity);
	}
}
