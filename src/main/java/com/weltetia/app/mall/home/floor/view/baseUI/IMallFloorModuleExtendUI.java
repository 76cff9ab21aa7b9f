/*
 * Module contract: the presenter adds a background image by URL, and adds name decoration and
 * items, each from a FloorElement.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.model.FloorElement;

/**
 * 可扩展的楼层模块：背景图、名称装饰和模块内的项
 */
public interface IMallFloorModuleExtendUI {

    void addBackgroundImg(String url);

    void addShowNameDecoration(FloorElement element);

    void addItems(FloorElement element);
}
