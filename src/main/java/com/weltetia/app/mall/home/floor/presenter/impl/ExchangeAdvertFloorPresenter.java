/*
 * Rotates through a floor's advert list using a click counter kept on the entity. The view asks
 * isExchangeOnClick whether a tap should swap, then calls getAdvertItem with true to advance or
 * false to redraw the current advert.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.ExchangeAdvertEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.ExchangeAdvertEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

import java.util.ArrayList;

/**
 * 换一换广告楼层：每点一次广告换下一条，轮完从头开始。
 */
public class ExchangeAdvertFloorPresenter extends FloorPresenter<ExchangeAdvertEntity, ExchangeAdvertEngine, IMallFloorUI> {

    public ExchangeAdvertFloorPresenter(Class<ExchangeAdvertEntity> entityClass, Class<ExchangeAdvertEngine> engineClass) {
        super(entityClass, engineClass);
    }

    /**
     * 当前的广告；isNext 为 true 时先换到下一条。没有广告时为 null
     */
    public FloorElement getAdvertItem(boolean isNext) {
        ArrayList<FloorElement> items = floorEntity.getItemList();
        if (items == null || items.isEmpty()) {
            return null;
        }
        // The counter lives on floorEntity, so the advert shown carries over when the same entity
        // is bound again. The counter is raised before the lookup, so a tap returns the new
        // advert.
        if (isNext) {
            floorEntity.setClickCount(floorEntity.getClickCount() + 1);
        }
        // Modulo wraps the counter: with 3 adverts, counts 0, 1, 2, 3 pick items 0, 1, 2, 0.
        return items.get(floorEntity.getClickCount() % items.size());
    }

    /** 多于一条广告时点击后换一条 */
    public boolean isExchangeOnClick() {
        ArrayList<FloorElement> items = floorEntity.getItemList();
        // With a single advert every count would pick index 0, so swapping is turned off.
        return items != null && items.size() > 1;
    }
}
