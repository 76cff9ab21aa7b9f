package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.common.entity.cart.CartConfig;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * Fetches the OTC auth URL from the cart config and reports it, or sends "cartOtcUrlFail" on
 * error.
 */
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
        JSONObjectProxy json = httpResponse.getJSONObject();
        // The success event is sent whenever the request ends, carrying whatever otcAuthUrl
        // CartConfig yields from the "config" object.
        JSONObject jsonConfig = json.optJSONObject("config");
        CartConfig config = new CartConfig(jsonConfig);
        Bundle data = new Bundle();
        data.putString("otcAuthUrl", config.otcAuthUrl);
        interactor.sendEvent("cartOtcUrlSuccess", data);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.i("ShopCartInteractor", "obtainOtcUrl-->OnError");
        }
        interactor.sendEvent("cartOtcUrlFail");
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
