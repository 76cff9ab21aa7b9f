/*
 * Builds one uniformRecommend request on the personal host and relays its outcome to a
 * RecommendCallback. query fills the JSON parameters, attaches a RecommendListener and queues the
 * setting. The listener forwards the response's JSON object on end and a bare error signal on
 * failure; onReady is ignored.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 按商品取推荐商品（uniformRecommend）；source 为调用的场景，价格差与翻页标记为空时不带上
 */
public class RecommendRequest {

    /**
     * skuIds is sent unchanged as skus and source is always sent; priceNeed and pageToken are
     * added only when non-empty, so both null and empty leave them out.
     */
    public static void query(HttpGroupWithNPS group, String skuIds, String priceNeed, String pageToken, int source,
                             RecommendCallback callback) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("uniformRecommend");
        setting.setHost(Configuration.getPersonalHost());
        setting.putJsonParam("skus", skuIds);
        setting.putJsonParam("source", source);
        if (!TextUtils.isEmpty(priceNeed)) {
            setting.putJsonParam("priceNeed", priceNeed);
        }
        if (!TextUtils.isEmpty(pageToken)) {
            setting.putJsonParam("pageToken", pageToken);
        }
        setting.setListener(new RecommendListener(callback));
        // Only queues the request; the callback fires later through the listener, never from query
        // itself.
        group.getHttpGroup().add(setting);
    }

    static final class RecommendListener implements HttpGroup.OnCommonListener {
        final RecommendCallback callback;

        RecommendListener(RecommendCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            // The JSON object is passed on as is; reading its fields is left to the callback.
            callback.onRecommendEnd(httpResponse.getJSONObject());
        }

        @Override
        public void onError(HttpError httpError) {
            callback.onRecommendError();
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        }
    }
}
