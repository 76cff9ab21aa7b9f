/*
 * Contract for the views of a channel floor: most methods each render one part of a FloorEntity,
 * such as title, banner, tabs, products or footer, while showFloorLoading, showFailLayout and
 * onRefreshComplete report load state without an entity.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.entity.FloorEntity;

public interface FloorUI extends IBaseUI {
    void onRefreshComplete();

    void showFailLayout();

    void showFloorBadge(FloorEntity floorEntity);

    void showFloorBanner(FloorEntity floorEntity);

    void showFloorCountdown(FloorEntity floorEntity);

    void showFloorFooter(FloorEntity floorEntity);

    void showFloorHeader(FloorEntity floorEntity);

    void showFloorLoading();

    void showFloorMore(FloorEntity floorEntity);

    void showFloorNav(FloorEntity floorEntity);

    void showFloorPics(FloorEntity floorEntity);

    void showFloorProducts(FloorEntity floorEntity);

    void showFloorTabs(FloorEntity floorEntity);

    void showFloorTitle(FloorEntity floorEntity);
}
