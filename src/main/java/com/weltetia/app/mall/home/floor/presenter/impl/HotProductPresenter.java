/*
 * Acts as a read-only adapter between the hot-product floor view and HotProductEntity. Each getter
 * returns the entity's value unchanged and the class keeps no state of its own, so parsing,
 * defaults and array lengths are all decided by the entity.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.HotProductEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.HotProductFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 热卖推荐楼层：背景、三张商品图与其利益点、主副标题，都来自楼层的元素。
 */
public class HotProductPresenter extends FloorPresenter<HotProductEntity, HotProductFloorEngine, IMallFloorUI> {

    public HotProductPresenter(Class<HotProductEntity> entityClass, Class<HotProductFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    /**
     * The array comes straight from the entity, and its length is not checked here.
     */
    public String[] getImgUrls() {
        return floorEntity.getImgUrls();
    }

    public FloorElement getElement() {
        return floorEntity.getElement();
    }

    public String getModuleImgBg() {
        return floorEntity.getModuleImgBg();
    }

    public String[] getLiYiText() {
        return floorEntity.getLiYiText();
    }

    public int[] getInterestPointColors() {
        return floorEntity.getInterestPointColors();
    }

    /**
     * getTitle and getSubTitle map to the entity's title-name fields. Their colors come
     * separately, as int arrays, from getTitleColors and getSubTitleColors.
     */
    public String getTitle() {
        return floorEntity.getTitleName();
    }

    public String getSubTitle() {
        return floorEntity.getSubTitleName();
    }

    public int[] getTitleColors() {
        return floorEntity.getTitleColors();
    }

    public int[] getSubTitleColors() {
        return floorEntity.getSubTitleColors();
    }
}
