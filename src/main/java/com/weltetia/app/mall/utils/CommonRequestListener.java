/*
 * Adds the type, funcId and bsid values as JSON parameters when the request is ready, then relays
 * the end or error of the request to an optional ImageRequestCallback.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.utils.HttpGroup;

final class CommonRequestListener implements HttpGroup.OnCommonListener {
    final String type;
    final String funcId;
    final String bsid;
    final CommonRequestUtil.ImageRequestCallback callback;

	CommonRequestListener(String type2, String funcId2, String bsid2, CommonRequestUtil.ImageRequestCallback callback2) {
        type = type2;
        funcId = funcId2;
        bsid = bsid2;
        callback = callback2;
    }

	@Override
	public final void onReady(HttpGroup.HttpSettingParams  httpSettingParams) {
		httpSettingParams.putJsonParam("type", type);
		httpSettingParams.putJsonParam("funcId", funcId);
		httpSettingParams.putJsonParam("bsid", bsid);
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse  httpResponse) {
		// With a null callback, responses and errors are simply dropped.
		if (callback != null)
			callback.onEnd(httpResponse);
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		if (callback != null)
			callback.onError(httpError);
	}
}
