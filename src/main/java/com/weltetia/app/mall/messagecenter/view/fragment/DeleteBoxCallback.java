/*
 * Carries the result of a box deletion from the network callback to the UI thread. onEnd or
 * onError records success in a field and then posts this same object. Its run method updates
 * MessageFragment's lists and shows a toast, and it relies on success being written before the
 * post.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Result of deleting a message box. pos is the list position of the box row; the pull-to-refresh
 * header takes position 0, so the box is messageBoxItems[pos - 1]. Code "0" is success.
 */
class DeleteBoxCallback implements HttpGroup.OnCommonListener, Runnable {
	final MessageFragment fragment;
	final int pos;
	private boolean success;

	DeleteBoxCallback(MessageFragment fragment, int pos) {
		this.fragment = fragment;
		this.pos = pos;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// A reply with no JSON body counts as failure, the same as any code other than "0".
		success = json != null && "0".equals(json.optString("code"));
		fragment.messageActivity.post(this);
	}

	@Override
	public void onError(HttpError error) {
		success = false;
		fragment.messageActivity.post(this);
	}

	@Override
	public void run() {
		if (!success) {
			ToastUtils.showToastInCenter(fragment.messageActivity, (byte) 1, "删除失败！请检查下您的网络!", 0);
			return;
		}
		// Worked example: the box row at list position 3 is messageBoxItems[2]. A position outside
		// the current list skips the removal but still shows the success toast.
		int index = pos - 1;
		if (index >= 0 && index < fragment.messageBoxItems.size()) {
			fragment.messageBoxItems.remove(index);
			// headerCount follows the box count, because other code offsets vender-row positions
			// by it.
			fragment.headerCount = fragment.messageBoxItems.size();
		}
		ToastUtils.showToastInCenter(fragment.messageActivity, (byte) 2, "删除成功!", 0);
		// With no boxes and no vender conversations, the empty page replaces the list. Otherwise
		// the adapter is given both lists again and redrawn.
		if (fragment.messageBoxItems.size() <= 0 && fragment.venderMessages.size() <= 0) {
			fragment.showNoData();
		} else if (fragment.adapter != null) {
			fragment.adapter.updateData(fragment.messageBoxItems, fragment.venderMessages);
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
