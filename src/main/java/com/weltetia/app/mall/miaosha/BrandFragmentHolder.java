/*
 * Receives the brand-list HTTP callbacks for a MiaoShaBrandFragment, copies the response's "data"
 * fields into the fragment, and posts a runnable back to it that either shows the error view or
 * updates the brand display.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class BrandFragmentHolder implements HttpGroup.OnAllListener {

    final MiaoShaBrandFragment fragment;

    BrandFragmentHolder(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int progress, int total) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // A network failure and a response without "data" both end in the fragment's showError.
        fragment.post(new ErrorRunnable(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Set on every completed response, including ones that carry no "data".
        fragment.timeMillis = System.currentTimeMillis();
        // A response with no JSON body posts nothing, so the fragment is left as it was.
        if (httpResponse.getJSONObject() != null) {
            JSONObjectProxy data = httpResponse.getJSONObject().getJSONObjectOrNull("data");

            if (data == null) {
                fragment.post(new EmptyRunnable(this));
                return;
            }

            JDMtaUtils.sendCommonData(fragment.thisActivity, "BrandMerge_BIimpr", httpResponse.getJSONObject().optString("sourceValue"), "", "", "", "", "", "HandSeckill_Main", null);

            //更新数据源
            JSONArrayPoxy array = data.getJSONArrayOrNull("list");
            // Each missing key falls back to the empty string.
            fragment.bannerUrl = data.optString("bannerImage", "");
            fragment.brandTitle = data.optString("preBannerImage", "");

            fragment.frameColor = data.optString("frameColor", "");

            /**
             * 获取到秒杀品牌日品牌列表
             */
            fragment.brands = MiaoShaBrand.toList(array);
            fragment.brandSubtitle = data.optString("curImg", "");
            fragment.brandTime = data.optString("preImg", "");

            // All fields are assigned before the updater is posted, so it reads a complete set.
            fragment.post(new BrandDataUpdater(this));
        }
    }
}
