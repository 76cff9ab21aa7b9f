/*
 * Presents the exclusive offer floor by reading back the name, slogan, logo and source value that
 * ExclusiveOfferModel stores on the entity. On click it opens the floor's jump.
 */
package com.weltetia.app.mall.home.floor.mvp.presenter;

import android.content.Context;

import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.entity.ExclusiveOfferFloorEntity;
import com.weltetia.app.mall.home.floor.mvp.model.ExclusiveOfferModel;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 专享优惠楼层：名称、品牌 logo、广告语，点击按楼层的跳转打开
 */
public class ExclusiveOfferPresenter extends FloorPresenter<ExclusiveOfferFloorEntity, ExclusiveOfferModel, IMallFloorUI> {

    public ExclusiveOfferPresenter(Class<ExclusiveOfferFloorEntity> entityClass, Class<ExclusiveOfferModel> modelClass) {
        super(entityClass, modelClass);
    }

    public String getShowName() {
        return floorEntity.showName;
    }

    public String getSlogan(Context context) {
        return floorEntity.slogan;
    }

    public String getLogoUrl() {
        return floorEntity.brandLogo;
    }

    public String getSourceValue() {
        return floorEntity.sourceValue;
    }

    /**
     * Does nothing when the bound data had no jump object or when FloorJumpHelper.isJumpDisabled
     * returns true. Otherwise the floor's source value is passed along with the jump.
     */
    public void jump(Context context) {
        if (floorEntity.jump != null && !FloorJumpHelper.isJumpDisabled()) {
            FloorJumpHelper.jump(context, this, floorEntity.sourceValue, "", floorEntity.jump);
        }
    }
}
