/*
 * Handles the sign request response for the fragment. If isSignSuccess holds, it opens the
 * result's openUrl when present and refreshes sign info 200 ms later through SignSuccessRunnable.
 * Any other result goes to handleSignResult. Parse failures and network errors both end in
 * onRequestError.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

class SignHttpListener implements HttpGroup.OnAllListener {
    final JShopSignFragment signFragment;

    SignHttpListener(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        Log.d("JShopSignFragment", "response -->>" + httpResponse);
        // The finally block sits inside this branch, so a null response leaves requestFinished
        // unchanged.
        if (null != httpResponse) {
            try {
                JSONObjectProxy jsonObject = httpResponse.getJSONObject();
                Log.d("JShopSignFragment", "response json --> : " + jsonObject);
                // result may be null; on the success path a null here throws at optString and
                // lands in the catch.
                JSONObject result = jsonObject.optJSONObject("result");

                if (signFragment.isSignSuccess(jsonObject)) {
                    // hasSigned is cleared here; SignStateUpdater sets it again when the refreshed
                    // status is 2.
                    signFragment.hasSigned = false;
                    String url = result.optString("openUrl");
                    if (!TextUtils.isEmpty(url)) {
                        CommonBridge.goToMWithUrl(signFragment.thisActivity, url);
                    }
                    final int DELAY_TIME = 200;
                    // The return skips handleSignResult, but the finally block still sets
                    // requestFinished.
                    signFragment.post(new SignSuccessRunnable(this), DELAY_TIME);
                    return;
                }

                signFragment.handleSignResult(jsonObject, result);
            } catch (Exception e) {
                e.printStackTrace();
                signFragment.onRequestError();
            } finally {
                signFragment.requestFinished = true;
            }
        }
    }

    @Override
    public void onError(HttpError httpError) {
        Log.e("JShopSignFragment", "onError");
        signFragment.onRequestError();
        signFragment.requestFinished = true;
    }

    @Override
    public void onProgress(int max, int progress) {
    }
}
