/*
 * Contract for floors holding sub-floors. initSubFloorView builds sub-floor views and returns an
 * int, and a separate call removes the last sub-view's bottom divider.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public interface IMallWithSubFloorFloorUI extends ICarouselFigureFloorUI, IMallFloorUI {

    int initSubFloorView(HomeFloorNewModel entity, HomeFloorNewElements subFloorBean, int subFloorCount, int initViewCount);

    void removeLastSubViewBottomDivider();

}
