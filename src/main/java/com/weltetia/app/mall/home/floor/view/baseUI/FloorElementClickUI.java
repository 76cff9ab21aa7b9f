/*
 * Floor UI that handles element clicks by index and touch point, opens an element, and reports
 * events.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElement;

public interface FloorElementClickUI extends MallFloorBaseUI {
   void onItemAction(int index, int x, int y);

   void onClick(HomeFloorNewElement element);

   void reportEvent(String eventId, String param);
}
