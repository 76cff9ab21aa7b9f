/*
 * Extends the linear floor contract with a single boolean query.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface IMallLinearLayoutFloorUI extends IMallLinearFloorUI {
    /**楼层大小是否需要显示*/
    boolean isDisplayed();
}
