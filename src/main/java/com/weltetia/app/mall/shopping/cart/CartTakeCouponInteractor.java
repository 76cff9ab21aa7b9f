/*
 * Sends the two coupon-receive requests of the take-coupon page, both as async "receiveCoupon"
 * calls to the virtual host. receiveCoupon sends operation "1", and CartTakeCouponVerifyListener
 * passes the "identity" and "captcha" strings from its reply on in an event.
 * receiveCouponWithCaptcha sends operation "2" with a captcha and identity.
 * CartTakeCouponReceiveListener then reports success or failure for the coupon at the given
 * position.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class CartTakeCouponInteractor extends BaseInteractor {
    @Override
    public final void clearState(int cancelType) {

    }

    @Override
    public final void cancleIO() {

    }

    public final void receiveCoupon(CartCouponEntry couponEntry) {
        HttpGroup.HttpSetting hs = new HttpGroup.HttpSetting();
        hs.setFunctionId("receiveCoupon");
        // The numeric coupon id is sent as a string by joining it to an empty string.
        hs.putJsonParam("couponId", "" + couponEntry.couponId);
        hs.putJsonParam("act", couponEntry.act);
        hs.putJsonParam("operation", "1");
        hs.setNotifyUser(true);
        hs.setHost(Configuration.getVirtualHost());
        hs.setListener(new CartTakeCouponVerifyListener(this));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(hs);
    }

    public final void receiveCouponWithCaptcha(IMyActivity activity, CartCouponEntry couponEntry, String sId, String sCaptcha, int couponPosition) {
        HttpGroup.HttpSetting hs = new HttpGroup.HttpSetting();
        hs.setFunctionId("receiveCoupon");
        hs.putJsonParam("couponId", "" + couponEntry.couponId);
        hs.putJsonParam("act", couponEntry.act);
        hs.putJsonParam("operation", "2");
        hs.setNotifyUser(true);
        // Besides the operation code, these two keys are what separate this request from the first
        // one.
        hs.putJsonParam("captcha", sCaptcha);
        hs.putJsonParam("identity", sId);
        hs.setHost(Configuration.getVirtualHost());
        hs.setListener(new CartTakeCouponReceiveListener(this, couponEntry, activity, couponPosition));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(hs);
    }


}
