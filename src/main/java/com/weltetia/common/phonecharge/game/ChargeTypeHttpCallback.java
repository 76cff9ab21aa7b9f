/*
 * Listener for the charge-type request that forwards errors and finished responses to tasks posted
 * on the activity. onStart and onProgress do nothing, so this request shows no loading view and
 * does not disable submitButton.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ChargeTypeHttpCallback implements HttpGroup.OnAllListener {
    final QBChargeActivity activity;

    ChargeTypeHttpCallback(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onError(HttpError error) {
        this.activity.self.post(new ChargeTypeErrorTask(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        this.activity.self.post(new ChargeTypeParseTask(this, response));
    }

    @Override
    public void onStart() {
    }
}
