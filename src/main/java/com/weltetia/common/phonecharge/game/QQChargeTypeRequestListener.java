/*
 * Listener for the pay-info request that posts one runnable per callback on chargeActivity. Start
 * locks submit and shows delete_click, end applies the response, and error toasts and restores the
 * UI. Progress is ignored; the runnables reach the fragment through this listener's field.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class QQChargeTypeRequestListener implements HttpGroup.OnAllListener {

    final QBChargeFragment fragment;

    @Override
    public final void onProgress(int total, int progress) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        fragment.chargeActivity.post(new ChargeTypeErrorRunnable(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        fragment.chargeActivity.post(new ChargeTypeResponseRunnable2(this, httpResponse));
    }

    @Override
    public final void onStart() {
        fragment.chargeActivity.post(new ChargeTypeStartRunnable(this));
    }

    QQChargeTypeRequestListener(QBChargeFragment qbChargeFragment) {
        fragment = qbChargeFragment;
    }
}
