/*
 * Exposes the marquee floor's item list and its optional right arrow from MarqueeFloorEntity.
 * Items are read by position straight from the list, so positions must lie from 0 to getItemCount
 * minus one.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.MarqueeFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.MarqueeFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

public class MarqueeFloorPresenter extends FloorPresenter<MarqueeFloorEntity, MarqueeFloorEngine, IMallFloorUI> {

    public MarqueeFloorPresenter(Class<MarqueeFloorEntity> entityClass, Class<MarqueeFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public int getItemCount() {
        // Reads the entity's list on each call, so the count follows the current list.
        return floorEntity.getItems().size();
    }

    public FloorElement getItemEntity(int position) {
        return floorEntity.getItems().get(position);
    }

    /** 右侧箭头的图片 */
    public String getFloorRightImg() {
        // Null when the floor has no arrow element, so the view can skip loading the image.
        return floorEntity.getArrow() == null ? null : floorEntity.getArrow().getImg();
    }

    public FloorElement getArrowJumpEntity() {
        return floorEntity.getArrow();
    }
}
