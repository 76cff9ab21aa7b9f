/*
 * Handles the myJdHome request sent by HomeConfigManager. onReady adds flag=home to the JSON
 * parameters. onEnd takes the already parsed HomeConfigResponse and accepts it only when its
 * jdHomeConfig list is non-empty; it then saves the query time and stores the response in the
 * manager before calling onLoaded. Any other outcome, including an HTTP error, ends in the
 * callback's onError.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.common.utils.HttpGroup;

final class HomeConfigListener implements HttpGroup.OnCommonNewListener<HomeConfigResponse> {

	final HomeConfigManager manager;
	final HomeConfigManager.HomeConfigCallback callback;

	HomeConfigListener(HomeConfigManager manager, HomeConfigManager.HomeConfigCallback homeConfigCallback) {
		super();
		this.manager = manager;
		this.callback = homeConfigCallback;
	}

	public void onEnd(HttpGroup.HttpResponse response, HomeConfigResponse result) {
		HomeConfigResponse config = ((HomeConfigResponse) result);
		if(((config != null) && (config.jdHomeConfig != null))) {
			if(config.jdHomeConfig.size() > 0) {
				RedDotVersionStore.saveHomeQueryTime(config.clientQueryTime);
				manager.homeConfigResponse = config;
				if(callback != null) {
					callback.onLoaded();
				}

				return;
			}
		}

		// Reached for a null result, a null list or an empty list; the manager keeps its previous
		// response.
		if (callback != null) {
			callback.onError();
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		if(callback == null) {
			return;
		}

		callback.onError();
	}

	public void onReady(HttpGroup.HttpSettingParams params) {
		params.putJsonParam("flag","home");
	}
}
