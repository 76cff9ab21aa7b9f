/*
 * Exposes the tag floor's item count and lookup by index, both delegated to LadyTagFloorEntity.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadyTagFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LadyTagFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 标签楼层：一行最多三个标签
 */
public class LadyTagFloorPresenter extends FloorPresenter<LadyTagFloorEntity, LadyTagFloorEngine, IMallFloorUI> {

    public LadyTagFloorPresenter(Class<LadyTagFloorEntity> entityClass, Class<LadyTagFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public int getItemCount() {
        // The count is whatever the entity reports, and this class applies no per-row limit of its
        // own.
        return floorEntity.getItemCount();
    }

    public FloorElement getFloorItemElement(int index) {
        // Indexes are passed through unchecked; the entity decides what an out-of-range index
        // gives.
        return floorEntity.getFloorItemElement(index);
    }
}
