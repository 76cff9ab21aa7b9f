/*
 * Adds no members to FloorPresenter, so all binding and event handling come from the base class,
 * typed here to EmptyFloorEntity and the plain FloorBinder.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.model.entity.EmptyFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 空楼层：按楼层的通用数据占出高度，不画内容。
 */
public class EmptyFloorPresenter extends FloorPresenter<EmptyFloorEntity, FloorBinder, IMallFloorUI> {

    /**
     * Passes both classes straight to the base constructor.
     */
    public EmptyFloorPresenter(Class<EmptyFloorEntity> entityClass, Class<FloorBinder> engineClass) {
        super(entityClass, engineClass);
    }
}
