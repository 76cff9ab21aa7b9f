/*
 * Carries a parsed element list to the floor's initUI when run, so the rebuild can be posted after
 * the parsing is done.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.entity.HomeFloorElement;

import java.util.ArrayList;

/**
 * 楼层数据解析后在主线程重建楼层的格子
 */
class FloorElementsPoster implements Runnable {
    final HomeFloorModeBaseView floorView;
    /**
     * Held by reference until run; initUI receives this same list.
     */
    final ArrayList<HomeFloorElement> elementList;

    FloorElementsPoster(HomeFloorModeBaseView floorView, ArrayList<HomeFloorElement> elementList) {
        this.floorView = floorView;
        this.elementList = elementList;
    }

    @Override
    public void run() {
        floorView.initUI(elementList);
    }
}
