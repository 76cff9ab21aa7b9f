/*
 * Handles the 'more' variant of the myJdHome request. onReady adds flag=more, and onEnd parses the
 * raw response JSON into a HomeMoreResponse through HomeMoreTypeToken. When jdHomeMore is present,
 * it saves the query time, stores the response in HomeMoreManager and marks it available before
 * calling onSuccess. HTTP errors and unusable responses produce no callback.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class HomeMoreListener implements HttpGroup.OnCommonListener {

	final HomeMoreManager manager;
	final HomeMoreManager.HomeMoreCallback callback;

	HomeMoreListener(HomeMoreManager manager, HomeMoreManager.HomeMoreCallback homeMoreCallback) {
		super();
		this.manager = manager;
		this.callback = homeMoreCallback;
	}

	public void onError(HttpGroup.HttpError error) {
	}

	public void onReady(HttpGroup.HttpSettingParams params) {
		params.putJsonParam("flag","more");
	}

	public void onEnd(HttpGroup.HttpResponse response) {
		HomeMoreResponse moreResponse = null;

		JSONObjectProxy accountResponse = response.getJSONObject();
		try {
			moreResponse = (HomeMoreResponse) JDJSON.parseObject(accountResponse.toString(), new HomeMoreTypeToken(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// A null jdHomeMore leaves the manager's previous response and flag untouched, while an
		// empty list is still accepted.
		if (moreResponse == null || moreResponse.jdHomeMore == null) {
			return;
		}

		RedDotVersionStore.saveMoreQueryTime(moreResponse.clientQueryTime);
		this.manager.moreResponse = moreResponse;
		this.manager.available = true;
		if(this.callback != null) {
			this.callback.onSuccess(this.manager.moreResponse);
		}

	}
}
