package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.entity.FloorEntity;

/**
 * View contract for a channel floor, with one display method per floor type, each taking the floor
 * entity to render, plus loading, failure and refresh completion callbacks.
 */
public interface FloorView extends IBaseUI {
    void showFloorLoading();

    void showFloorBanner(FloorEntity floorEntity);

    void showFloorMenu(FloorEntity floorEntity);

    void showFloorFlash(FloorEntity floorEntity);

    void showFloorBrand(FloorEntity floorEntity);

    void showFloorTabs(FloorEntity floorEntity);

    void showFloorProducts(FloorEntity floorEntity);

    void showFloorCoupon(FloorEntity floorEntity);

    void showFloorNav(FloorEntity floorEntity);

    void showFloorSeckill(FloorEntity floorEntity);

    void showFloorSubtitle(FloorEntity floorEntity);

    void showFloorFooter(FloorEntity floorEntity);

    void onRefreshComplete();

    void showFailLayout();

}
