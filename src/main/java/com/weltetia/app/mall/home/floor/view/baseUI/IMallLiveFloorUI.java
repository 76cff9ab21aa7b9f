/*
 * Both refresh overloads default to the plain onRefreshView, so an implementer overrides only the
 * model form it needs.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 直播楼层UI：楼层数据绑定后由Presenter刷新（floorModel 为楼层的图片和跳转，轮播直播楼层用整个楼层）
 */
public interface IMallLiveFloorUI extends IMallFloorUI {

    default void onRefreshView(FloatFloorModel floorModel) {
        onRefreshView();
    }

    default void onRefreshView(HomeFloorNewModel floorModel) {
        // Copies img and the jump's des into a FloatFloorModel; a missing jump gives a null des
        // instead of a crash.
        FloatFloorModel model = new FloatFloorModel();
        model.img = floorModel.img;
        model.des = floorModel.getJump() == null ? null : floorModel.getJump().getDes();
        onRefreshView(model);
    }
}
