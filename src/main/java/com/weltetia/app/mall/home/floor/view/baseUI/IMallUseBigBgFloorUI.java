package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * 使用全屏大图背景
 */
public interface IMallUseBigBgFloorUI extends IMallFloorUI {
    /**添加背景大图*/
    void addBackgroundImg(HomeFloorNewElement mElement);

    /**背景图里单品列表的内边距*/
    void setPadding(int left, int top, int right, int bottom);

}
