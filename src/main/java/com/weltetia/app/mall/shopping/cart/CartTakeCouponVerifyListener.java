/*
 * Handles the reply to the operation "1" coupon request. It passes the "identity" and "captcha"
 * strings to the interactor in a "cartTakeCouponVerifyEnd" event, or the error message in
 * "cartTakeCouponVerifyError".
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.event.CartEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CartTakeCouponVerifyListener implements HttpGroup.OnAllListener {


    final CartTakeCouponInteractor presenter;

    CartTakeCouponVerifyListener(CartTakeCouponInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy result = httpResponse.getJSONObject();
        Bundle bundle = new Bundle();
        // The "" defaults mean a missing key still puts an empty string in the bundle rather than
        // leaving the key out.
        bundle.putString("identity", result.optString("identity", ""));
        bundle.putString("captcha", result.optString("captcha", ""));
        presenter.postEvent(new CartEvent("cartTakeCouponVerifyEnd", bundle));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        String errorMsg = httpError.getMessage();
        // A null message posts no event, so handlers get no error notice in that case.
        if (errorMsg != null) {
            presenter.postEvent(new CartEvent("cartTakeCouponVerifyError", errorMsg));
        }

    }

    @Override
    public final void onProgress(int max, int progress) {

    }
}
