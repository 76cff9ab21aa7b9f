/*
 * Loads the subscription categories for the settings screen. On success it rebuilds categories
 * from userSubList, copies startTime and endTime into retryCount and retryLimit, and posts
 * RefreshViewTask through the activity's handler. On error it posts ShowNoWifiTask instead.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.messagecenter.model.SubscribeChannel;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class SettingCategoriesCallback implements HttpGroup.OnCommonListener {
	final MessageCenterSettingActivity activity;
	SettingCategoriesCallback(MessageCenterSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}

	@Override
	public void onError(HttpError httpError) {
		activity.handler.post(new ShowNoWifiTask(this));
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		if (null != activity.categories) {
			activity.categories.clear();
		}
		try {
			activity.categories = SubscribeChannel.toList(httpResponse.getJSONObject().getJSONArrayOrNull("userSubList"));
			activity.retryCount = httpResponse.getJSONObject().optInt("startTime");
			activity.retryLimit = httpResponse.getJSONObject().optInt("endTime");
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
		// This refresh is posted even when parsing threw, using whatever fields were assigned
		// before the failure.
		activity.handler.post(new RefreshViewTask(this));
	}

}
