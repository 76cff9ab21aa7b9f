package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

/**
 * Same posting pattern as QQChargeTypeRequestListener, for the charge-info request. onEnd hands
 * the response to QQChargeSubmitResult.
 */
final class ChargeInfoRequestListener implements HttpGroup.OnAllListener{

    final QBChargeFragment fragment;

    @Override
    public final void onProgress(int total, int progress) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        fragment.activity.post(new ChargeInfoErrorRunnable(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        fragment.activity.post(new QQChargeSubmitResult(this, httpResponse));
    }

    @Override
    public final void onStart() {
        fragment.activity.post(new QQChargeLockUi(this));
    }

    ChargeInfoRequestListener(QBChargeFragment qbChargeFragment) {
        fragment = qbChargeFragment;
    }
}
