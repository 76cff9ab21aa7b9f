/*
 * Uses the base FloorEntity and plain FloorBinder with no overrides, so every bind and event goes
 * through FloorPresenter unchanged.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 埋点楼层：只绑定楼层的公共数据（楼层 id、标题、间距），本身不显示内容。
 */
public class MaiDianFloorPresenter extends FloorPresenter<FloorEntity, FloorBinder, IMallFloorUI> {

    /**
     * binderClass fills the same slot that other presenters call engineClass.
     */
    public MaiDianFloorPresenter(Class<FloorEntity> entityClass, Class<FloorBinder> binderClass) {
        super(entityClass, binderClass);
    }
}
