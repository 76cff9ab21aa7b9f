/*
 * Adds one view-refresh method to the general mall floor contract.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface IExclusiveRecommendFloorUI extends IMallFloorUI {

    void refreshExclusiveRecommendView();
}
