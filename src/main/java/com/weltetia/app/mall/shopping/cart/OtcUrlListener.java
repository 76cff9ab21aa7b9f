/*
 * Reads otcAuthUrl from the config object in a response and sends it as cartOtcUrlSuccess; a
 * failed request sends cartOtcUrlFail instead. Each stage is logged at info level when Log.D is
 * set.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.common.entity.cart.CartConfig;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;


final class OtcUrlListener implements HttpGroup.OnAllListener {
    final ShopCartInteractor interactor;

    OtcUrlListener(ShopCartInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.i("ShopCartInteractor", "obtainOtcUrl-->onEnd");
        }
        // The fast JSON view of the response is used here, not getJSONObject; only otcAuthUrl is
        // taken from the resulting CartConfig.
        CartConfig config = new CartConfig(httpResponse.getFastJsonObject().optJSONObject("config"));
        Bundle data = new Bundle();
        data.putString("otcAuthUrl", config.otcAuthUrl);
        interactor.sendCartEvent("cartOtcUrlSuccess", data);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.i("ShopCartInteractor", "obtainOtcUrl-->OnError");
        }
        interactor.sendCartEvent("cartOtcUrlFail");
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onStart() {
        if (Log.D) {
            Log.i("ShopCartInteractor", "obtainOtcUrl-->OnStart");
        }
    }
}
