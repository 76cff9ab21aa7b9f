/*
 * Wraps a TransporterFloorEntity for the floor's view. Each accessor reads straight from
 * floorEntity, which the FloorPresenter base holds, so none may be called before that entity is
 * set. isValid gates the floor on item count against ROW_SIZE, and the other getters pass layout,
 * divider color and scroll settings through unchanged.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.TransporterFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.TransporterFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

import java.util.List;

/**
 * 传送门楼层：入口够一行时显示，动画时入口朝 scrollGravity 一侧循环滚动。
 */
public class TransporterPresenter extends FloorPresenter<TransporterFloorEntity, TransporterFloorEngine, IMallFloorUI> {

    public TransporterPresenter(Class<TransporterFloorEntity> entityClass, Class<TransporterFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public boolean isValid() {
        // Equal counts pass: a list of exactly ROW_SIZE items is valid, while anything short of
        // one row is not.
        return getChildCount() >= TransporterFloorEntity.ROW_SIZE;
    }

    public int getChildCount() {
        return floorEntity.getItemList().size();
    }

    public List<FloorElement> getItemList() {
        return floorEntity.getItemList();
    }

    public int getLayoutInnerWidth() {
        // Margins come off both sides: for example a 720 layout width with a 20 margin gives 680.
        return floorEntity.getLayoutWidth() - 2 * floorEntity.getLayoutLeftRightMargin();
    }

    public int getItemDividerColor() {
        return floorEntity.getItemDividerColor();
    }

    public boolean hasAnimation() {
        return floorEntity.hasAnimation();
    }

    public int getScrollGravity() {
        return floorEntity.getScrollGravity();
    }

    public int getScrollDuration() {
        return floorEntity.getScrollDuration();
    }
}
