/*
 * Defines a floor that draws nothing of its own: its presenter is built from EmptyFloorEntity and
 * FloorBinder, and both the bind and the parse-end hooks do nothing.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.EmptyFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.EmptyFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;

/**
 * 空楼层
 */
public class MallFloor_Empty extends MallBaseFloor<EmptyFloorPresenter> implements IMallFloorUI {
    public MallFloor_Empty(Context context) {
        super(context);
    }

    @Override
    protected EmptyFloorPresenter createPresenter() {
        return new EmptyFloorPresenter(EmptyFloorEntity.class, FloorBinder.class);
    }

    /**
     * Data binding is left empty, so binding an element leaves the view unchanged.
     */
    @Override
    protected void onViewBindData(FloorElement entity) {

    }

    @Override
    public void onParseEnd() {

    }
}
