/*
 * Handles the reply to an authorization query for the cart. On success it reads the reply's
 * authInfo object and forwards its isAuth flag and authHref link to ShopCartInteractor as a
 * cartGlobalAuth event carrying a Bundle. On failure it only logs, and only in debug builds.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class AuthInfoListener implements HttpGroup.OnAllListener{

    final ShopCartInteractor shopCartInteractor;

    AuthInfoListener(ShopCartInteractor shopCartInteractor){
        this.shopCartInteractor = shopCartInteractor;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onError(HttpError error) {

        if(Log.D){
            Log.d("ShopCartInteractor" , "hasAuthorized error -->> "
                    + error);
        }
    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }

    @Override
    public void onEnd(HttpResponse response) {


        // optJSONObject returns null when authInfo is absent, and then no event is sent. A missing
        // isAuth reads as false, and a missing authHref reads as an empty string.
        JSONObject authInfo = response.getJSONObject().optJSONObject("authInfo");
        if(authInfo != null) {
            boolean hasAuthed = authInfo.optBoolean("isAuth");
            String authHref = authInfo.optString("authHref");
            Bundle bundle = new Bundle();
            bundle.putString("authHref", authHref);
            bundle.putBoolean("isAuth",hasAuthed);
            shopCartInteractor.sendCartEvent("cartGlobalAuth",bundle);
        }

    }
}
