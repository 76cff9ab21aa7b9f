/*
 * Floor UI that lays out a model and its elements in a given size and sets the column count.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public interface FloorModelUI extends MallFloorBaseUI {
   int layoutModel(HomeFloorNewModel model, HomeFloorNewElements elements, int width, int height);

   void setColumnCount(int count);
}
