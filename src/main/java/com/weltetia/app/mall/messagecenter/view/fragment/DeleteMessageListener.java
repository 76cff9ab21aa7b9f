/*
 * Receives the server reply to a delete request for one row of MessageFragment. A reply whose JSON
 * code is 0 posts a DeleteMessageTask to remove the row. Any other code does nothing, and a
 * network error shows a toast.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

class DeleteMessageListener implements HttpGroup.OnCommonListener {
	final MessageFragment fragment;
	final int position;
	DeleteMessageListener(MessageFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams setting) {
		
	}

	@Override
	public void onEnd(HttpResponse response) {
		try {
			if (0 == response.getJSONObject().getInt("code")) {
				fragment.mainActivity.post(new DeleteMessageTask(this));
			}
		} catch (JSONException e) {
			// A reply without a usable integer code field lands here and is only printed, so the
			// list is left unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(HttpError error) {
		ToastUtils.showToastInCenter(fragment.mainActivity, (byte) 1, "删除失败！请检查下您的网络!", 0);
	}
}
