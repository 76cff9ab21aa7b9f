/*
 * Exposes the shop floor's card count and lookup by index. Both delegate to LadyShopFloorEntity,
 * which decides the limit and what an index past it returns.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadyShopFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LadyShopFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 店铺楼层：左右两张店铺卡
 */
public class LadyShopFloorPresenter extends FloorPresenter<LadyShopFloorEntity, LadyShopFloorEngine, IMallFloorUI> {

    public LadyShopFloorPresenter(Class<LadyShopFloorEntity> entityClass, Class<LadyShopFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public int getItemCount() {
        // The count is the entity's limited element size, so indexes from 0 up to it are the ones
        // to request.
        return floorEntity.getLimitElementSize();
    }

    public FloorElement getHomeFloorNewElement(int index) {
        // No bounds check here; the entity handles the index.
        return floorEntity.getHomeFloorNewElement(index);
    }
}
