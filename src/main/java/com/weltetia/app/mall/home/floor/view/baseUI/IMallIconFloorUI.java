/*
 * Icon floor contract whose one extra call refreshes the view from an item count and an initial
 * icon count.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface IMallIconFloorUI extends IMallFloorUI {

    void onRefreshView(int itemSize, int initIconSize);


}
