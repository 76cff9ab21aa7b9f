/*
 * Handles the prize request for the sign fragment. A finished response's JSON goes to
 * parsePrizeInfo, and any exception there falls back to onRequestError. On a network error, the
 * prize callback, when set, is given null before onRequestError runs. The onEnd failure path does
 * not notify that callback.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class PrizeHttpListener implements HttpGroup.OnAllListener {
    final JShopSignFragment signFragment;

    PrizeHttpListener(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(final HttpResponse httpResponse) {
        Log.d("JShopSignFragment", "on End");
        // A null httpResponse throws on getJSONObject and is handled by the catch like a parse
        // failure.
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            signFragment.parsePrizeInfo(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            signFragment.onRequestError();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        Log.e("JShopSignFragment", "onError");
        if (signFragment.prizeCallback != null) {
            signFragment.prizeCallback.onPrizeLoaded(null);
        }
        signFragment.onRequestError();
    }

    @Override
    public void onProgress(int i, int i2) {
    }
}
