/*
 * Decides how a recommended coupon is claimed from a check request's response, and sends the user
 * down one of three paths. onEnd reads two flags from the "result" object. With password set, it
 * opens the web page given in payConfig. With captcha set, it claims the coupon at once through
 * the loader. Otherwise it opens RecommendTakeCouponActivity with the coupon. Errors are handed to
 * the loader's activity as a toast task.
 */
package com.weltetia.common.recommend;

import android.os.Parcelable;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class CaptchaCheckListener implements HttpGroup.OnAllListener {
    final RecommendDataLoader loader;
    private JSONObject result;
    final RecommendCoupon coupon;

    CaptchaCheckListener(RecommendDataLoader recommendDataLoader, RecommendCoupon coupon) {
        loader = recommendDataLoader;
        this.coupon = coupon;
        result = null;
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // The toast is passed to the activity's post method instead of being shown from inside
        // this callback.
        loader.myActivity.post(new CaptchaErrorToastRunnable(this, error));
        return;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Both flags start false, so a response that fails to parse, for example one with no
        // "result" object where optBoolean on null throws, ends in the last branch.
        boolean captchaControl = false;
        boolean passwordControl = false;

        // parse
        try {
            result = httpResponse.getJSONObject().optJSONObject("result");
            captchaControl = result.optBoolean("captcha");
            passwordControl = result.optBoolean("password");

        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // Password is tested first, so when both flags are true the web page wins and no claim
        // request is sent.
        if (passwordControl) {
            // 需要密码, 打开配置的网页
            JSONObject payConfig = result.optJSONObject("payConfig");
            // A password-required response with no payConfig does nothing at all.
            if (payConfig != null) {
                String url = payConfig.optString("url");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startWebActivity(loader.myActivity.getThisActivity(), bundle, true);
            }
        }else if(captchaControl){
            // 直接领取
            loader.takeCouponHttpReq(coupon);
        }else{
            // 打开验证码页面
            Intent intent = new Intent(loader.myActivity.getThisActivity(), RecommendTakeCouponActivity.class);
            // The cast picks the Parcelable overload of putExtra.
            intent.putExtra("couponEntry", (Parcelable) coupon);
            loader.myActivity.startActivityNoException(intent);
        }
    }

    @Override
    public final void onStart() {
    }
}
