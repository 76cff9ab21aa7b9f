/*
 * On a successful response, passes the JSON to interactor.handleYbResult and then sends refreshYb,
 * so the handling always runs before the event. Errors, start and progress are ignored.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class RefreshYbListener implements HttpGroup.CustomOnAllListener {
    final ShopCartInteractor interactor;

    RefreshYbListener(ShopCartInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        if (response == null) {
            return;
        }
        JSONObjectProxy resultJSONObject = response.getJSONObject();
        // A missing code reads as -1, so only an explicit code of 0 continues; any other value
        // returns without handling or an event.
        int rstCode = resultJSONObject.optInt("code", -1);
        if (rstCode != 0) {
            return;
        }
        interactor.handleYbResult(resultJSONObject);
        interactor.sendCartEvent("refreshYb");
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int progress, int max) {
    }
}
