package com.weltetia.common.sample.jshop;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * The shop home's data request. The reply is bound on the UI thread in the order the activity
 * needs: shop info and guide before the floors, then the bottom bar. A failure shows the error tip.
 */
final class VendorDetailListener implements HttpGroup.OnCommonListener {
    VendorDetailListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        final JSONObjectProxy json = response.getJSONObject();
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.showNetError(false);
                if (json == null) {
                    activity.showTimeoutError(true);
                    return;
                }
                activity.bindShopInfo(json);
                activity.categoryArray = json.optJSONArray("category");
                JSONObject shopInfo = json.optJSONObject("shopInfo");
                activity.bindScores(shopInfo == null ? null : shopInfo.optJSONObject("score"));
                activity.bindGuid(json);
                activity.renderShopData(json);
                activity.bindFavBar(json);
                activity.hasLoadedFloors = true;
                activity.needReload = false;
            }
        });
    }

    @Override
    public void onError(final HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // An error that carries a reply means the server answered badly; no reply means
                // the network failed.
                if (error != null && error.getHttpResponse() != null) {
                    activity.showTimeoutError(true);
                } else {
                    activity.showNetError(true);
                }
            }
        });
    }
}
