/*
 * Listener for the game-detail request that never touches views itself; each callback posts a task
 * through the activity's self.post. onStart shows loading, onError shows a toast and later hides
 * loading, and onEnd hands the response to ChargeDetailParseTask.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ChargeDetailHttpCallback implements HttpGroup.OnAllListener {
    final QBChargeActivity activity;

    ChargeDetailHttpCallback(QBChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onError(HttpError error) {
        this.activity.self.post(new ChargeDetailErrorTask(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        this.activity.self.post(new ChargeDetailParseTask(this, response));
    }

    @Override
    public void onStart() {
        this.activity.self.post(new ChargeDetailStartProgressTask(this));
    }
}
