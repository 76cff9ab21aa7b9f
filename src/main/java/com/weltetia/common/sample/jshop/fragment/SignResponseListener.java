/*
 * Handles the reply to the sign request for JShopSignFragment. On a non-null response it parses
 * the JSON and passes both the whole object and its result member to handleSignResponse; failures
 * go to onRequestError. requestFinished is set to true after each handled outcome: success, parse
 * failure or network error.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

final class SignResponseListener implements HttpGroup.OnAllListener {
    final JShopSignFragment fragment;

    SignResponseListener(JShopSignFragment jShopSignFragment) {
        this.fragment = jShopSignFragment;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Log.d("JShopSignFragment", "response -->>" + httpResponse);
        // A null response does nothing and leaves requestFinished unchanged.
        if (httpResponse != null) {
            try {
                JSONObjectProxy jSONObject = httpResponse.getJSONObject();
                Log.d("JShopSignFragment", "response json --> : " + jSONObject);
                // optJSONObject yields null when result is missing or not an object, so
                // handleSignResponse must accept a null second argument.
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                this.fragment.handleSignResponse(jSONObject, optJSONObject);
            } catch (Exception e) {
                e.printStackTrace();
                this.fragment.onRequestError();
            } finally {
                this.fragment.requestFinished = true;
            }
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError httpError) {
        Log.e("JShopSignFragment", "onError");
        this.fragment.onRequestError();
        this.fragment.requestFinished = true;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int i, int i2) {
    }
}
