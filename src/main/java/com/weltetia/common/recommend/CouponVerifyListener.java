/*
 * Listener whose results are applied to RecommendTakeCouponActivity. Both outcomes are moved onto
 * the activity's handler: errors as a CouponVerifyErrorToast, and finished responses as a
 * CouponVerifyResultTask carrying the response JSON.
 */
package com.weltetia.common.recommend;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class CouponVerifyListener implements HttpGroup.OnAllListener {

    final RecommendTakeCouponActivity activity;

    CouponVerifyListener(final RecommendTakeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError error) {
        activity.handler.post(new CouponVerifyErrorToast(this, error));
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        activity.handler.post(new CouponVerifyResultTask(this, json));
    }

    @Override
    public void onStart() {
    }
}
