/*
 * Receives charge price request callbacks. onStart posts ShowDeleteButtonRunnable. onError posts
 * RequestErrorToastRunnable and onEnd posts ChargeResultRunnable, and each of these hides
 * delete_click again after a delay.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PhoneChargeRequestListener implements HttpGroup.OnAllListener {

    @Override
    public final void onProgress(int j, int k) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
        // Both amounts are cleared before posting, so a failed request leaves no earlier price in
        // the fragment.
        fragment.faceAmount = 0.0;
        fragment.payAmount = 0.0;
        fragment.chargeActivity.post(new RequestErrorToastRunnable(this, httperror));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
        JSONObjectProxy json = httpresponse.getJSONObject();
        if (Log.D) {
            Log.d("TAG", (new StringBuilder()).append(" -->> json:").append(json).toString());
        }
        // The amounts are cleared here too, because ChargeResultRunnable sets faceAmount only from
        // a "¥" price; otherwise 0.0 remains.
        fragment.faceAmount = 0.0;
        fragment.payAmount = 0.0;
        fragment.chargeActivity.post(new ChargeResultRunnable(this, json));
    }

    @Override
    public final void onStart() {
        fragment.chargeActivity.post(new ShowDeleteButtonRunnable(this));
    }

    final PhoneChargeFragment fragment;

    PhoneChargeRequestListener(PhoneChargeFragment phonechargefragment) {
        fragment = phonechargefragment;
    }
}
