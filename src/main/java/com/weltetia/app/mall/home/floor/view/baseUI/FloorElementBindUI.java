/*
 * Floor UI that can bind a single floor element to its view.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElement;

public interface FloorElementBindUI extends MallFloorBaseUI {
   void bindItem(HomeFloorNewElement element);
}
