/*
 * Receives the HTTP callbacks of a request and forwards each one as a task through
 * chargeActivity.post. Start posts DisableSubmitTask, end hands the JSON to SubmitOrderResultTask,
 * and error goes to RequestErrorRunnable.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PriceRequestListener implements HttpGroup.OnAllListener {
    final PhoneChargeFragment fragment;
    final String requestTag;

    PriceRequestListener(PhoneChargeFragment fragment, String requestTag) {
        this.fragment = fragment;
        this.requestTag = requestTag;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("TAG"," -->> json:" + json);
        }
        // No views are touched here; the posted task receives the parsed JSON and does the work.
        fragment.chargeActivity.post(new SubmitOrderResultTask(PriceRequestListener.this, json));
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        fragment.chargeActivity.post(new RequestErrorRunnable(this, httpError));
    }

    @Override
    public void onStart() {
        fragment.chargeActivity.post(new DisableSubmitTask(this));
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public void onProgress(int i, int i1) {

    }
}
