/*
 * Reads four switches from the notice-settings reply into the fragment, each falling back to the
 * fragment's current value when its key is missing, then posts a redraw of the list. A null reply
 * or an error leaves the settings as they were.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/** notifyConfig's reply: which of the rows' notices and recommendations are on. */
final class NotifyConfigListener implements HttpGroup.OnCommonListener {
	final FavoProductFragment fragment;

	NotifyConfigListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		if (json == null) {
			return;
		}
		// The current value is the default, so a key absent from the reply leaves that switch
		// unchanged.
		fragment.setFavoNotify(json.optBoolean("favoNotify", fragment.favoNotify));
		fragment.setSimilarConfig(json.optBoolean("similarConfig", fragment.similarConfig));
		fragment.setRecommendConfig(json.optBoolean("recommendConfig", fragment.recommendConfig));
		fragment.setStoreNotify(json.optBoolean("storeNotify", fragment.storeNotify));
		// The setters run in onEnd; only the redraw is posted to the fragment.
		fragment.post(new Runnable() {
			@Override
			public void run() {
				fragment.notifyListChanged();
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
