/*
 * Forwards the charge screen's callback events to GameChargeFragment. onRefreshRequested and
 * onPriceChanged are left empty.
 */
package com.weltetia.common.phonecharge.game;

/**
 * Forwards selector and account-input events to GameChargeFragment. Refresh and price events do nothing here.
 */
class CountEditCallbackImpl implements ChargeActivityCallback {
    final GameChargeFragment fragment;

    CountEditCallbackImpl(GameChargeFragment gameChargeFragment) {
        this.fragment = gameChargeFragment;
    }

    @Override
    public void onServerSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay, int i) {
        // The selector and its position go to insertAreaLay.
        this.fragment.insertAreaLay(gameAreaSrvSelecterLay, i);
    }

    @Override
    public void onAreaSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay) {
        this.fragment.removeAreaLay(gameAreaSrvSelecterLay);
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onLoginRequested() {
        // A login request only re-checks whether submit is enabled.
        this.fragment.updateSubmitState();
    }

    @Override
    public void onPriceChanged(String str) {
    }

    @Override
    public void onMessage(String str) {
        // SelecterClickListener sends its tag here before opening its popup, so the other inputs
        // are reset first.
        this.fragment.resetOtherEdits(str);
    }
}
