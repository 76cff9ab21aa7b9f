/*
 * Receives price query callbacks and posts follow-up work to the activity. onStart posts a
 * DeleteButtonShowRunnable, onError posts a QueryErrorToastRunnable, and onEnd posts a
 * PriceResultUpdater with the response JSON.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PhoneChargeQueryListener implements HttpGroup.OnAllListener {

    @Override
    public final void onProgress(int j, int k) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
        // The error is posted even when it is null; QueryErrorToastRunnable then only schedules
        // the hiding of delete_click.
        fragment.chargeActivity.post(new QueryErrorToastRunnable(this, httperror));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
        JSONObjectProxy json = httpresponse.getJSONObject();
        if (Log.D) {
            // The log string is built only when Log.D is set.
            Log.d("PhoneChargeFragment", (new StringBuilder()).append(" -->> json:").append(json).toString());
        }
        fragment.chargeActivity.post(new PriceResultUpdater(this, json));
    }

    @Override
    public final void onStart() {
        fragment.chargeActivity.post(new DeleteButtonShowRunnable(this));
    }

    final PhoneChargeFragment fragment;

    PhoneChargeQueryListener(PhoneChargeFragment phonechargefragment) {
        fragment = phonechargefragment;
    }
}
