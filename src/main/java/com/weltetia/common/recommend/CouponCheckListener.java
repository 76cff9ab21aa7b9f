/*
 * Handles the response to the request that asks whether taking a recommended coupon needs a
 * captcha or a payment password, and picks the next step. onEnd reads the result object and
 * chooses one of three paths: a payConfig web page when a password is needed,
 * loader.takeCouponHttpReq when a captcha is needed, or otherwise RecommendTakeCouponActivity with
 * the coupon as a Parcelable extra. Errors are posted to the activity as a CouponCheckErrorToast.
 */
package com.weltetia.common.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

/**
 * 获取是否需要验证码之类的请求监听器
 *
 */
class CouponCheckListener implements HttpGroup.OnAllListener {
    final RecommendDataLoader loader;
    final RecommendCoupon coupon;

    /**
     * Kept as a field so that the password branch can still read payConfig after the try block.
     */
    private JSONObject resultJson;

    CouponCheckListener(final RecommendDataLoader loader, final RecommendCoupon coupon) {
        this.loader = loader;
        this.coupon = coupon;
        resultJson = null;
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError error) {
        loader.myActivity.post(new CouponCheckErrorToast(this, error));
    }

    @Override
    public void onEnd(HttpResponse response) {
        boolean needCaptcha = false;
        boolean needPayPass = false;

        // Any parse failure, including a missing result object, leaves both flags false. Control
        // then falls to the last branch and opens RecommendTakeCouponActivity.
        try {
            resultJson = response.getJSONObject().optJSONObject("result");
            needCaptcha = resultJson.optBoolean("captcha");
            needPayPass = resultJson.optBoolean("password");

        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // The password check comes first, so it wins when both flags are true. With no payConfig,
        // nothing happens at all.
        if (needPayPass) {
            final JSONObject payConfig = resultJson.optJSONObject("payConfig");
            if (payConfig != null) {
                final String url = payConfig.optString("url");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startWebActivity(loader.myActivity.getThisActivity(), bundle, true);
            }

        } else if (needCaptcha) {
            loader.takeCouponHttpReq(coupon);

        } else {
            Intent intent = new Intent(loader.myActivity.getThisActivity(), RecommendTakeCouponActivity.class);
            intent.putExtra("couponEntry", (Parcelable) coupon);
            loader.myActivity.startActivityNoException(intent);
        }
    }

    @Override
    public void onStart() {
    }
}
