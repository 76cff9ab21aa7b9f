/*
 * Receives coupon request callbacks and hands the work to the activity through post. A non-null
 * error goes to CouponErrorRunnable, and a finished response's JSON goes to CouponResultRunnable.
 * Start and progress callbacks do nothing.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PhoneChargeCouponListener implements HttpGroup.OnAllListener {

    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
        // A null error is dropped, so neither a toast nor a price redraw follows.
        if (httperror != null) {
            fragment.chargeActivity.post(new CouponErrorRunnable(this, httperror));
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
        JSONObjectProxy json = httpresponse.getJSONObject();
        if (Log.D) {
            Log.d("TAG", (new StringBuilder()).append(" -->> json:").append(json).toString());
        }
        // The JSON is posted even when it is null; CouponResultRunnable ignores a null JSON.
        fragment.chargeActivity.post(new CouponResultRunnable(this, json));
    }

    @Override
    public final void onStart() {
    }

    final PhoneChargeFragment fragment;

    PhoneChargeCouponListener(PhoneChargeFragment phonechargefragment) {
        fragment = phonechargefragment;
    }
}
