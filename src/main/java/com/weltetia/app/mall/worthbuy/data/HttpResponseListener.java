/*
 * Routes HttpGroup callbacks back to an HttpInteractor. A finished response is first checked for a
 * subCode of "1", which posts finish_and_back tagged with the request's pageToken, and is then
 * passed to the owner's handleResponse. An error instead posts refresh_footer with state 4 on the
 * default EventBus.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

final class HttpResponseListener implements HttpGroup.OnAllListener {
    final HttpInteractor owner;

    HttpResponseListener(HttpInteractor owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int max, int progress) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        if (jSONObject != null && jSONObject.has("subCode")) {
            String optString = jSONObject.optString("subCode");
            if ("1".equals(optString)) {
                // Posted before handleResponse runs, so subscribers see it first.
                owner.postEvent(new WorthbuyEvent("finish_and_back", owner.request.pageToken));
            }
        }
        // Runs whether or not the subCode event fired, and also when getJSONObject returns null.
        owner.handleResponse(httpResponse);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        EventBus.getDefault().post(
                new WorthbuyEvent("refresh_footer", owner.request.pageToken, 4));
    }
}
