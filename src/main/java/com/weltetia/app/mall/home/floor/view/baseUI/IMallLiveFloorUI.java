package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.model.FloatFloorModel;

/**
 * 直播楼层UI：楼层数据绑定后由Presenter刷新（floorModel 为楼层的图片和跳转）
 */
public interface IMallLiveFloorUI extends IMallFloorUI {

    void onRefreshView(FloatFloorModel floorModel);
}
