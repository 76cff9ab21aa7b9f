/*
 * Handles the coupon-claim request. On success, the response JSON goes into a CouponTakeRunnable
 * posted to the loader's activity. On failure, a TakeCouponErrorToastRunnable is posted. couponKey
 * and coupon are kept on this listener, which is handed to both runnables.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TakeCouponListener implements HttpGroup.OnAllListener {
    final RecommendDataLoader loader;
    final String couponKey;
    final RecommendCoupon coupon;

    TakeCouponListener(RecommendDataLoader recommendDataLoader, String couponKey, RecommendCoupon coupon) {
        loader = recommendDataLoader;
        this.couponKey = couponKey;
        this.coupon = coupon;
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        loader.myActivity.post(new TakeCouponErrorToastRunnable(this, error));
        return;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if(Log.D)
            Log.d("TAG" , " -->> json:" + jsonObject);

        // The JSON is read here in the callback, and only the handling is posted, so the runnable
        // receives the already-read object.
        loader.myActivity.post(new CouponTakeRunnable(this, jsonObject));
    }

    @Override
    public final void onStart() {
    }
}
