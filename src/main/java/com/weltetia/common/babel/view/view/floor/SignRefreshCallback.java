package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.presenter.contract.FloorCallback;

/**
 * Redraws the sign floor's days and button from the floor's signInfos once a sign is answered.
 */
class SignRefreshCallback implements FloorCallback {
    final BabelSignView signView;

    SignRefreshCallback(BabelSignView signView) {
        this.signView = signView;
    }

    @Override
    public void refresh() {
        signView.updateSign(signView.floorEntity.signInfos);
    }
}
