/*
 * Receives the result of the charge-order detail request and hands it to the activity's post
 * method as runnables: the response JSON goes to ChargeOrderBindRunnable and failures go to
 * ChargeOrderErrorToastRunnable. Start and progress events are ignored.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ChargeOrderRequestListener2 implements HttpGroup.CustomOnAllListener {
    final PhoneChargeOrderdetailActivity activity;

    ChargeOrderRequestListener2(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + json);
        }
        // The JSON is passed even when null; ChargeOrderBindRunnable skips a null response.
        activity.post(new ChargeOrderBindRunnable(this, json));
    }

    @Override
    public void onError(HttpError error) {
        // The HttpError is not passed on, so the toast text is always the generic one.
        activity.post(new ChargeOrderErrorToastRunnable(this));
    }

    @Override
    public void onProgress(int progress, int total) {
    }
}
