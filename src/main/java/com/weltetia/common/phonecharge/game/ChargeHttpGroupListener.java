/*
 * Receives the config request callbacks for QBChargeActivity and posts the follow-up work through
 * the activity's self. Success parses the config, and failure goes straight to the pay-info
 * request. Progress and start are ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ChargeHttpGroupListener implements HttpGroup.OnAllListener {
    final QBChargeActivity chargeActivity;

    ChargeHttpGroupListener(QBChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.chargeActivity.self.post(new ChargeConfigParseTask(this, httpResponse));
    }

    @Override
    public void onError(HttpError httpError) {
        this.chargeActivity.self.post(new ReloadChargeActivityRunnable(this));
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onStart() {
    }

}
