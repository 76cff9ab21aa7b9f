/*
 * A home-page floor with no view logic of its own: it only supplies a MaiDianFloorPresenter built
 * from the FloorEntity model class and the FloorBinder class, and MallBaseFloor does the layout
 * and binding.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;

import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.MaiDianFloorPresenter;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;

public class MallFloor_MaiDian extends MallBaseFloor<MaiDianFloorPresenter> {

    public MallFloor_MaiDian(Context context) {
        super(context);
    }

    @Override
    protected MaiDianFloorPresenter createPresenter(){
        return new MaiDianFloorPresenter(FloorEntity.class, FloorBinder.class);
    }
}
