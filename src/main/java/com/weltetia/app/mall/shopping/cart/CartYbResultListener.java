/*
 * Handles the reply to the service-info request. On a reply whose code is 0, it stores the data in
 * shared cart state through the interactor and then posts cartRefreshYb. Errors, null responses
 * and other codes are ignored.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

 class CartYbResultListener implements HttpGroup.CustomOnAllListener {
    final ShopCartInteractor interactor;

    CartYbResultListener(ShopCartInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (httpResponse != null) {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            // A missing code defaults to -1, so such a reply counts as a failure.
            if (jsonObject.optInt("code", -1) == 0) {
                // State is stored before the refresh event is sent, so anything reacting to
                // cartRefreshYb reads the new data.
                interactor.handleYbResult(jsonObject);
                interactor.sendCartEvent("cartRefreshYb");
            }
        }
    }

    @Override
    public void onProgress(int progress, int max) {

    }
}
