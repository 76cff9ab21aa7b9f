/*
 * Handles a delete reply the same way DeleteMessageListener does, but it also logs the raw
 * response body. On success it posts DeleteLoggingTask, which carries out the same removal, toast
 * and empty-view check.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

class DeleteMessageLoggingListener implements HttpGroup.OnCommonListener {
    final MessageFragment fragment;
    final int position;
    DeleteMessageLoggingListener(MessageFragment fragment, int position) {
	this.fragment = fragment;
	this.position = position;
    }
    @Override
    public void onReady(HttpGroup.HttpSettingParams setting) {

    }

    @Override
    public void onError(HttpError error) {
	ToastUtils.showToastInCenter(fragment.mainActivity, (byte) 1, "删除失败！请检查下您的网络!", 0);
    }

    @Override
    public void onEnd(HttpResponse response) {
	try {
	    // code is read before logging, so a reply lacking it throws JSONException and skips both
	    // the log line and the removal.
	    int code = response.getJSONObject().getInt("code");
	    Log.i("MessageFragment", "httpResponse.string-->>"+response.getString());
	    if (0 == code) {
		fragment.mainActivity.post(new DeleteLoggingTask(this));
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}

    }
}
