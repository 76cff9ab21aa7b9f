/*
 * Network callback for the blocked-accounts request that parses the response and leaves UI work to
 * runnables posted through the activity. A finished response becomes a SubscriptionItem list,
 * built from the usershields array, that is passed to ShieldListUpdater; an error posts
 * ShieldErrorRunnable; onReady does nothing.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.messagecenter.model.SubscriptionItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

class ShieldHttpListener implements HttpGroup.OnCommonListener {

	final MessageCenterShieldSubscriptionNumberActivity activity;

	ShieldHttpListener(MessageCenterShieldSubscriptionNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		final ArrayList<SubscriptionItem> list = SubscriptionItem.toList(httpResponse.getJSONObject().getJSONArrayOrNull("usershields"));
		activity.post(new ShieldListUpdater(this, list));
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new ShieldErrorRunnable(this));
	}
}
