/*
 * Presents the content floor by exposing the entity's slot count and the element in each slot, as
 * filled by LadyContentEngine.
 */
package com.weltetia.app.mall.home.floor.mvp.presenter;

import com.weltetia.app.mall.home.floor.model.entity.LadyContentFloorEntity;
import com.weltetia.app.mall.home.floor.mvp.engine.LadyContentEngine;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * 内容楼层：左右两块内容图
 */
public class LadyContentPresenter extends FloorPresenter<LadyContentFloorEntity, LadyContentEngine, IMallFloorUI> {

    public LadyContentPresenter(Class<LadyContentFloorEntity> entityClass, Class<LadyContentEngine> engineClass) {
        super(entityClass, engineClass);
    }

    /**
     * The count is the entity's slot limit, not the number of elements received. After a bind with
     * fewer elements, the extra slots hold null.
     */
    public int getItemCount() {
        return floorEntity.getLimitElementSize();
    }

    public HomeFloorNewElement getHomeFloorNewElement(int index) {
        return floorEntity.getHomeFloorNewElement(index);
    }
}
