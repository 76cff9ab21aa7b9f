/*
 * Single call that builds a separation floor item from an element, a SeparationConfig, a size and
 * paddings, taking and returning untyped Object views.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.common.entity.HomeFloorNewElement;

public interface IMallSeparationFloorUI extends IMallFloorUI {

    Object initSeparationFloorViewItem(HomeFloorNewElement bannerElement, FloorHelper.SeparationConfig config, int size, int topPadding, int bottomPadding, Object removeView);
}
