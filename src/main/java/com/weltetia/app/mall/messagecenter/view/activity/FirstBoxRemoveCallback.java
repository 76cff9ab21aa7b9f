/*
 * Handles the server reply to a remove request for one first-level message row. A reply code of 0
 * defers the local row removal to FirstBoxRemoveRunnable through box.post. A network error shows a
 * failure toast instead, and the prepare hook does nothing.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

class FirstBoxRemoveCallback implements HttpGroup.OnCommonListener {
	final MessageCenterFirstBox box;
	/**
	 * List position as passed in; FirstBoxRemoveRunnable subtracts one from it before indexing
	 * messageItems.
	 */
	final int position;
	FirstBoxRemoveCallback(MessageCenterFirstBox box, int position) {
		this.box = box;
		this.position = position;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}

	@Override
	public void onError(HttpError httpError) {
		ToastUtils.showToastInCenter(box, (byte) 1, "删除失败！请检查下您的网络!", 0);
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		try {
			int code = httpResponse.getJSONObject().getInt("code");
			Log.i("MessageCenterFirstBox", "httpResponse.string-->>" + httpResponse.getString());
			if (code == 0) {// 删除成功
				box.post(new FirstBoxRemoveRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
