/*
 * Implements FloorUI and the inherited IBaseUI members with empty bodies: every show, hide and
 * refresh call returns at once, and the FloorEntity passed in is never read. A presenter holding
 * one can therefore drive a floor with no view behind it.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.common.channel.model.entity.FloorEntity;

public final class EmptyFloorUI implements FloorUI {
    @Override
    public final void showFloorTitle(FloorEntity entity) {
    }

    @Override
    public final void showFloorCountdown(FloorEntity floor) {
    }

    @Override
    public final void onRefreshComplete() {
    }

    @Override
    public final void showFloorHeader(FloorEntity floor) {
    }

    @Override
    public final void showFloorBanner(FloorEntity floor) {
    }

    /**
     * The single method here that returns a value; it always answers false, so callers testing it
     * get a fixed result.
     */
    @Override
    public final boolean isRetain() {
        return false;
    }

    @Override
    public final void showFailLayout() {
    }

    @Override
    public final void showFloorTabs(FloorEntity floor) {
    }

    @Override
    public final void showFloorProducts(FloorEntity floor) {
    }

    @Override
    public final void showFloorNav(FloorEntity floor) {
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final void showFloorFooter(FloorEntity floor) {
    }

    @Override
    public final void showFloorBadge(FloorEntity floor) {
    }

    @Override
    public final void showFloorMore(FloorEntity floor) {
    }

    @Override
    public final void showFloorPics(FloorEntity floor) {
    }

    @Override
    public final void showProgress() {
    }

    /**
     * Unlike most show methods in FloorUI, this one takes no entity, and it likewise does nothing.
     */
    @Override
    public final void showFloorLoading() {
    }

    @Override
    public final void showToast(String message) {
    }
}
