/*
 * Receives the outcome of the coupon-take request and passes it to the activity through
 * loader.myActivity.post. Errors become a CouponTakeErrorToast, and a finished response's JSON is
 * wrapped in a CouponTakeResultTask. couponId and coupon are carried along for that task, which
 * uses them for the success event and the follow-up navigation.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 领取优惠券的请求监听器
 *
 */
class CouponTakeListener implements HttpGroup.OnAllListener {
    final RecommendDataLoader loader;
    final String couponId;
    final RecommendCoupon coupon;

    CouponTakeListener(final RecommendDataLoader loader, final String couponId,
                       final RecommendCoupon coupon) {
        this.loader = loader;
        this.couponId = couponId;
        this.coupon = coupon;
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError error) {
        loader.myActivity.post(new CouponTakeErrorToast(this, error));
    }

    @Override
    public void onEnd(HttpResponse response) {
        // The JSON is logged only under Log.D and is passed on to the result task unchanged.
        JSONObjectProxy json = response.getJSONObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + json);
        }
        loader.myActivity.post(new CouponTakeResultTask(this, json));
    }

    @Override
    public void onStart() {
    }
}
