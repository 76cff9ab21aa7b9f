/*
 * Floor UI whose title can be shown or hidden.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface FloorToggleUI extends MallFloorBaseUI {
   void setShowTitle(boolean show);
}
