/*
 * Routes selector events to QBChargeActivity. A server pick calls insertAreaLay with the layout
 * and index, and an area pick calls removeAreaLay. A login request rechecks the submit state, and
 * a message is passed to resetOtherCounts.
 */
package com.weltetia.common.phonecharge.game;

class ChargeActivityCallbackImpl implements ChargeActivityCallback {
    final QBChargeActivity activity;

    ChargeActivityCallbackImpl(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onServerSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay, int i) {
        this.activity.insertAreaLay(gameAreaSrvSelecterLay, i);
    }

    @Override
    public void onAreaSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay) {
        this.activity.removeAreaLay(gameAreaSrvSelecterLay);
    }

    /**
     * Refresh and price events have no effect here.
     */
    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onLoginRequested() {
        this.activity.updateSubmitState();
    }

    @Override
    public void onPriceChanged(String str) {
    }

    @Override
    public void onMessage(String str) {
        this.activity.resetOtherCounts(str);
    }
}
