/*
 * Listener for one HTTP request; each callback wraps the fragment in a task and posts it through
 * chargeActivity. onStart posts ResetChargeStateTask, onEnd posts ChargeInfoUpdater with the
 * response, and onError posts DetailRequestErrorTask, while progress reports are ignored.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class GameDetailRequestListener implements HttpGroup.OnAllListener {
    final GameChargeFragment fragment;

    GameDetailRequestListener(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        fragment.chargeActivity.post(new DetailRequestErrorTask(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        fragment.chargeActivity.post(new ChargeInfoUpdater(this, httpResponse));
    }

    @Override
    public final void onStart() {
        fragment.chargeActivity.post(new ResetChargeStateTask(this));
    }
}
