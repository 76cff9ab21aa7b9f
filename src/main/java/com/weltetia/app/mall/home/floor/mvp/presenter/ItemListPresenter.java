/*
 * Presents the item list floor by handing out the three cards that ItemListEngine stores on the
 * entity.
 */
package com.weltetia.app.mall.home.floor.mvp.presenter;

import com.weltetia.app.mall.home.floor.model.entity.ItemListFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PureSimpleEntity;
import com.weltetia.app.mall.home.floor.mvp.engine.ItemListEngine;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 清单楼层：一行三张清单卡
 */
public class ItemListPresenter extends FloorPresenter<ItemListFloorEntity, ItemListEngine, IMallFloorUI> {

    public ItemListPresenter(Class<ItemListFloorEntity> entityClass, Class<ItemListEngine> engineClass) {
        super(entityClass, engineClass);
    }

    /**
     * The index is 0, 1 or 2, as filled by ItemListEngine, which sets a slot to null when its data
     * object is missing.
     */
    public PureSimpleEntity getPureSimpleEntity(int index) {
        return floorEntity.getPureSimpleEntity(index);
    }
}
