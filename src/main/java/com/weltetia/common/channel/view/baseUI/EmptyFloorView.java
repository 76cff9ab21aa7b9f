/*
 * No-op FloorView that ignores every floor display call, from loading and failure layouts to each
 * floor type such as banner, menu, flash, brand, tabs, products, coupon, nav, seckill, subtitle
 * and footer, as well as progress, toasts and refresh completion. A presenter can therefore keep
 * calling its view after the real screen is gone without null checks. Only isRetain returns a
 * value, and it is always false.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.common.channel.model.entity.FloorEntity;

public class EmptyFloorView implements FloorView {

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showFailLayout() {

    }

    @Override
    public void showFloorLoading() {

    }

    @Override
    public void showFloorSeckill(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorSubtitle(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorCoupon(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorNav(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorBanner(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorMenu(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorFlash(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorBrand(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorTabs(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorProducts(FloorEntity floorEntity) {

    }

    @Override
    public void showFloorFooter(FloorEntity floorEntity) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }
}
