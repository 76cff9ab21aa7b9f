/*
 * Relays every area/server selector event straight to a matching method on the owning
 * GameChargeFragment, so all selector-driven layout changes, submit-state refreshes and edit-field
 * resets are carried out by the fragment itself.
 */
package com.weltetia.common.phonecharge.game;

final class AreaSelectorListener implements AreaSrvSelectCallback {

    /**
     * Every callback goes through this reference; the listener keeps no state of its own.
     */
    final GameChargeFragment fragment;

    AreaSelectorListener(GameChargeFragment gameChargeFragment) {
        this.fragment = gameChargeFragment;
    }

    @Override
    public final void onSrvLayoutChanged(GameAreaSrvSelecterLay gameAreaSrvSelecterLay) {
        this.fragment.removeAreaLay(gameAreaSrvSelecterLay);
    }

    @Override
    public final void onSrvSelected(GameAreaSrvSelecterLay gameAreaSrvSelecterLay, int i) {
        this.fragment.insertAreaLay(gameAreaSrvSelecterLay, i);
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
        this.fragment.resetOtherEdits(str);
    }

    @Override
    public final void onAccountSelected(String str) {
        this.fragment.refreshOtherEdits(str);
    }
}
