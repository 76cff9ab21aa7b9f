/*
 * Turns the reply to the operation "1" receiveCoupon request into a cartTakeCouponVerifyEnd event.
 * The event carries the reply's identity and captcha strings, each defaulting to empty when
 * absent, and goes to CartCouponTakeInteractor's subscribers.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class CouponVerifyListener implements HttpGroup.OnAllListener {
    final CartCouponTakeInteractor cartInteractor;

    CouponVerifyListener(CartCouponTakeInteractor cartInteractor){
        this.cartInteractor = cartInteractor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onError(HttpError error) {
        // An error without a message posts nothing, so subscribers receive no event for it.
        String msg = error.getMessage();
        if(msg != null) {
            cartInteractor.postEvent(new CartBundleEvent("cartTakeCouponVerifyError",msg));
        }
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy jsonObj = response.getJSONObject();
        Bundle data = new Bundle();
        String password = jsonObj.optString("identity", "");
        String authCode = jsonObj.optString("captcha", "");
        data.putString("identity",password);
        data.putString("captcha",authCode);
        cartInteractor.postEvent(new CartBundleEvent("cartTakeCouponVerifyEnd",data));
    }
}
