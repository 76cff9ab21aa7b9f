/*
 * Floor UI that binds an element together with separation params, its index, size and a caller
 * tag, and returns an object.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.animation.FloorHelper.SeparationParams;
import com.weltetia.common.entity.HomeFloorNewElement;

public interface FloorElementStyleUI extends MallFloorBaseUI {
   Object bindElementWithStyle(HomeFloorNewElement element, SeparationParams params, int index, int width, int height, Object tag);
}
