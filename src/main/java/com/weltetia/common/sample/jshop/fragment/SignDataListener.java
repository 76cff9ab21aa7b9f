/*
 * Receives the HTTP result of the sign-data request for JShopSignFragment. A finished response is
 * parsed to JSON and handed to handleSignData. A parse or handling failure and a network error
 * both end in onRequestError, so the fragment has a single failure path. Start and progress events
 * are ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class SignDataListener implements HttpGroup.OnAllListener {
    final JShopSignFragment fragment;

    SignDataListener(JShopSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Log.d("JShopSignFragment", "on End");
        // Any exception in this block, including one from a null response, is routed to
        // onRequestError instead of leaving the callback.
        try {
            JSONObjectProxy jSONObject = httpResponse.getJSONObject();
            this.fragment.handleSignData(jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.onRequestError();
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError httpError) {
        Log.e("JShopSignFragment", "onError");
        if (this.fragment.signInfoView != null) {
            this.fragment.signInfoView.setData(null);
        }
        this.fragment.onRequestError();
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int max, int progress) {
    }
}
