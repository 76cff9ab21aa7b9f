/*
 * Network callback for the settings activity's request that leaves UI work to runnables posted on
 * the activity's handler. An error posts SettingFailureToast; a finished response posts
 * SettingResponseHandler.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class SettingHttpListener implements HttpGroup.OnCommonListener {

	final MessageCenterSettingActivity activity;

	SettingHttpListener(MessageCenterSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

	}

	@Override
	public void onError(HttpError error) {
		activity.handler.post(new SettingFailureToast(this));
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		activity.handler.post(new SettingResponseHandler(this, httpResponse));
		// The dialog is dismissed straight after posting, so it may close before the posted
		// handler has run.
		activity.confirmDialog.dismiss();
	}
}
