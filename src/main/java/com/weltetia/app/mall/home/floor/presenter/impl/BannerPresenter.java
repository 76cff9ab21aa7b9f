/*
 * Presenter for the flipping banner floor. It exposes the animation style, the slot size and the
 * sku info list from the entity. The cover image, jump and sku ids come from the entity's single
 * floor element, with defaults when that element or its ids are missing.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.BannerV662Entity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.BannerV662Engine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * 焦点图翻转楼层：封面图、商品位及其商品图、翻转样式，点击走楼层元素的跳转。
 */
public class BannerPresenter extends FloorPresenter<BannerV662Entity, BannerV662Engine, IMallFloorUI> {

    public BannerPresenter(Class<BannerV662Entity> entityClass, Class<BannerV662Engine> engineClass) {
        super(entityClass, engineClass);
    }

    public int getAnimStyle() {
        return floorEntity.getAnimStyle();
    }

    /** 商品位边长（750 设计稿） */
    public int getFlipperSize() {
        return floorEntity.getFlipperSize();
    }

    public ArrayList<BannerV662Entity.SkuInfo> getSkuInfoList() {
        return floorEntity.getSkuInfoList();
    }

    public String getCoverImg() {
        FloorElement element = floorEntity.getElement();
        // An empty string rather than null when there is no element.
        return element == null ? "" : element.getImg();
    }

    public JumpEntity getJumpEntity() {
        FloorElement element = floorEntity.getElement();
        // No element gives a null jump, so the caller must handle a missing click target.
        return element == null ? null : element.getJump();
    }

    /** 第 i 个商品（从 1 起）的 skuId，没有时为空串 */
    public String getSkuId(int i) {
        FloorElement element = floorEntity.getElement();
        JDJSONArray skuIds = element == null ? null : element.getSkuIds();
        // Positions start at 1. For example, with 2 ids, i = 1 reads index 0 and i = 3 gives "".
        return skuIds == null || i < 1 || i > skuIds.size() ? "" : skuIds.getString(i - 1);
    }
}
