/*
 * Listener for the order submission of QBChargeActivity, and each callback posts a Runnable
 * through self. Start goes to ChargeLoadingStartTask, success to PayOrderResponseHandler and
 * failure to PayOrderErrorRunnable. urlSuffix is appended to the pay-back URLs that are built
 * after a successful order.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class PayOrderHttpListener implements HttpGroup.OnAllListener {
    final QBChargeActivity chargeActivity;
    final String urlSuffix;

    PayOrderHttpListener(QBChargeActivity chargeActivity, String str) {
        this.chargeActivity = chargeActivity;
        this.urlSuffix = str;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.chargeActivity.self.post(new PayOrderResponseHandler(this, httpResponse));
    }

    @Override
    public void onError(HttpError httpError) {
        this.chargeActivity.self.post(new PayOrderErrorRunnable(this));
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onStart() {
        this.chargeActivity.self.post(new ChargeLoadingStartTask(this));
    }

}
