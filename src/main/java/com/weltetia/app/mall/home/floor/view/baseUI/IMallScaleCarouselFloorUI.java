/*
 * Scale-carousel contract: the presenter passes margins and scroll duration, controls the entry
 * animation, passes key-value pairs, and forwards clicks with the element and its index.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.model.FloorElement;

/**
 * 缩放轮播楼层：数据绑定后由 presenter 建翻页、准备入场动画，图片点击交给楼层。
 */
public interface IMallScaleCarouselFloorUI extends IMallFloorUI {

    void initViewData(int floorMargin, int itemMargin, int scrollDuration);

    void initAnimView(boolean startImmediately);

    void clearEntryAnim();

    void addFloorMaiDianData(String key, String value);

    void onClick(FloorElement floorElement, int positionInElement);
}
