/*
 * Floor UI whose selected item can be set by index.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface FloorIndexUI extends MallFloorBaseUI {
   void setSelectedIndex(int index);
}
