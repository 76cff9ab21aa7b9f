package com.weltetia.common.phonecharge.game;

final class AreaSelectorListener implements AreaSrvSelectCallback {

    final GameChargeFragment fragment;

    AreaSelectorListener(GameChargeFragment gameChargeFragment) {
        this.fragment = gameChargeFragment;
    }

    @Override
    public final void onSrvLayoutChanged(GameAreaSrvSelecterLay gameAreaSrvSelecterLay) {
        GameChargeFragment.handleSrvLayoutChanged(this.fragment, gameAreaSrvSelecterLay);
    }

    @Override
    public final void onSrvSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay, int i) {
        GameChargeFragment.handleSrvSelected(this.fragment, gameAreaSrvSelecterLay, i);
    }

    @Override
    public final void onLoadRequested() {
        this.fragment.updateSubmitState();
    }

    @Override
    public final void onCancelled() {
        this.fragment.resetEdits();
    }

    @Override
    public final void onAccountChanged(String str) {
        GameChargeFragment.handleAccountChanged(this.fragment, str);
    }

    @Override
    public final void onAccountSelected(String str) {
        this.fragment.refreshOtherEdits(str);
    }
}
