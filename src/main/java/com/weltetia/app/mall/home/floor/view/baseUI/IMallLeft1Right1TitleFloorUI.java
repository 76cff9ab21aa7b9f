package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * The floor of one left and one right item under a title: it lays its items out below the view
 * with the given id (0 when the title is hidden).
 */
public interface IMallLeft1Right1TitleFloorUI extends IMallFloorUI {

    void onRefreshView(int belowId);
}
