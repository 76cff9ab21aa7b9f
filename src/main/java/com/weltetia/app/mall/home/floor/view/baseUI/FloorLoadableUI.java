/*
 * Floor UI whose data can be reloaded through refreshData.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface FloorLoadableUI extends MallFloorBaseUI {
   void refreshData();
}
