/*
 * Handles the reply to a coupon pre-check and picks one of three follow-ups for the coupon at the
 * given list position. onEnd reads the "result" object: a true "password" flag sends the user to
 * the pin page with the URL and function id from "payConfig", a true "captcha" flag hands the
 * coupon back to the interactor's receiveCoupon, and anything else opens the take-coupon page. A
 * failed request also opens the take-coupon page, but only when an activity was given.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class CartCaptchaListener implements HttpGroup.OnCommonListener {
    final CartCouponInteractor presenter;
    final BaseActivity activity;
    final CartCouponEntry couponEntry;
    final int position;
    /**
     * Kept as a field so the password branch after the try block can read "payConfig" from the
     * same parsed result.
     */
    private JSONObject resultJson;

    CartCaptchaListener(CartCouponInteractor interactor, BaseActivity activity, CartCouponEntry couponEntry, int position) {
        this.presenter = interactor;
        this.activity = activity;
        this.couponEntry = couponEntry;
        this.position = position;
        resultJson = null;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Both flags start false, so a parse failure before they are read routes to the
        // take-coupon page.
        boolean needIdentity = false;
        boolean needCaptcha = false;
        try {
            resultJson = httpResponse.getJSONObject().optJSONObject("result");
            needCaptcha = resultJson.optBoolean("captcha");
            needIdentity = resultJson.optBoolean("password");
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }

        }
        // The password check comes first: if both "password" and "captcha" are true, only the pin
        // page opens and receiveCoupon is not called.
        if (needIdentity) {
            JSONObject payConfig = resultJson.optJSONObject("payConfig");
            String url = payConfig.optString("url");
            String action = payConfig.optString("functionId");
            CartCouponInteractor.gotoNoPayPin(activity, url, action);

        } else {
            if (needCaptcha) {
                //需要验证码
                presenter.receiveCoupon(activity, couponEntry, position);
            } else {
                //进入领劵界面
                CartCouponInteractor.openTakeCouponPage(activity, couponEntry, position);
            }
        }


    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (activity != null) {
            //进入领劵界面
            CartCouponInteractor.openTakeCouponPage(activity, couponEntry, position);
        }
    }

}
