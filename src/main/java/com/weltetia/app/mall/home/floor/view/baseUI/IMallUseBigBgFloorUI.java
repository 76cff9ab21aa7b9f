package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * 使用全屏大图背景
 */
public interface IMallUseBigBgFloorUI extends IMallFloorUI {
    /**添加背景大图*/
    void addBackgroundImg(HomeFloorNewElement mElement);

}
