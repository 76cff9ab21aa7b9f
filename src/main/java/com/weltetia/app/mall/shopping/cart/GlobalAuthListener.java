/*
 * Reads authInfo from an authorization-check response and forwards isAuth and authHref to the cart
 * as a cartGlobalAuth event. Errors are only logged in debug builds, so a failed check sends no
 * event.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class GlobalAuthListener implements HttpGroup.OnAllListener {
    final ShopCartInteractor interactor;

    GlobalAuthListener(ShopCartInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {

        JSONObject json = httpResponse.getJSONObject().optJSONObject("authInfo");
        // A missing authInfo is replaced with an empty object so the event is still sent, carrying
        // isAuth false and an empty authHref.
        if (json == null) {
            json = new JSONObject();
        }
        boolean isAuth = json.optBoolean("isAuth");
        String authHref = json.optString("authHref");
        Bundle data = new Bundle();
        data.putString("authHref", authHref);
        data.putBoolean("isAuth", isAuth);
        interactor.sendCartEvent("cartGlobalAuth", data);
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d("ShopCartInteractor", "hasAuthorized error -->> " + httpError);
        }
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onStart() {
    }
}
