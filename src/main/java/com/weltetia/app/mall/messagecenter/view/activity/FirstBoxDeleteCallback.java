/*
 * Handles the server reply to a delete request for one first-level message row. A reply code of 0
 * defers the local row removal to FirstBoxDeleteRunnable through box.post. A network error shows a
 * failure toast instead, and the prepare hook does nothing.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

class FirstBoxDeleteCallback implements HttpGroup.OnCommonListener {
	final MessageCenterFirstBox box;
	/**
	 * List position as passed in; FirstBoxDeleteRunnable subtracts one from it before indexing
	 * messageItems.
	 */
	final int position;
	FirstBoxDeleteCallback(MessageCenterFirstBox box, int position) {
		this.box = box;
		this.position = position;
	}
	@Override
	public void onEnd(HttpResponse response) {
		try {
			int code = response.getJSONObject().getInt("code");
			Log.i("MessageCenterFirstBox", "httpResponse.string-->>" + response.getString());
			if (code == 0) {// 删除成功
				box.post(new FirstBoxDeleteRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(HttpError error) {
        ToastUtils.showToastInCenter(box, (byte) 1, "删除失败！请检查下您的网络!", 0);
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}
}
