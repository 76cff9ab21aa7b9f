/*
 * Listener for the pay-info request of QBChargeActivity, and each callback posts its work through
 * self. Start disables submit and shows the loading view. Success hands the response to
 * ChargeInfoResponseHandler, and an error goes to ChargeInfoErrorRunnable; both later hide the
 * loading view again.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ChargeInfoHttpListener implements HttpGroup.OnAllListener {
    final QBChargeActivity chargeActivity;

    ChargeInfoHttpListener(QBChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.chargeActivity.self.post(new ChargeInfoResponseHandler(this, httpResponse));
    }

    @Override
    public void onError(HttpError httpError) {
        this.chargeActivity.self.post(new ChargeInfoErrorRunnable(this));
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onStart() {
        this.chargeActivity.self.post(new ShowLoadingRunnable(this));
    }

}
