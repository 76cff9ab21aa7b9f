/*
 * Presenter for the "my channel" floor. It reuses the rank floor's entity and engine, exposes the
 * channel list to the view, and records exposure data for the positions the view reports as
 * visible.
 */
package com.weltetia.app.mall.home.floor.presenter.floor;

import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.RankFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.RankFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * 我的频道楼层：content 的 data 是用户的频道（名称、图片、跳转），由横向列表的引擎读出；没有频道时只显示标题栏。
 */
public class MyChannelPresenter extends FloorPresenter<RankFloorEntity, RankFloorEngine, IMallFloorUI> {

    public MyChannelPresenter() {
        // The entity and engine classes are fixed here, so this presenter is built with no
        // arguments.
        super(RankFloorEntity.class, RankFloorEngine.class);
    }

    public int getItemCount() {
        return floorEntity.getItems().size();
    }

    public HomeFloorNewElement getItem(int position) {
        // No bounds check is made; callers keep position within [0, getItemCount()).
        return floorEntity.getItems().get(position);
    }

    /** 没有频道时不显示频道列表 */
    public boolean goneSkuList() {
        return getItemCount() == 0;
    }

    /** 列表中 first 到 last 位置的频道记下曝光数据，首页暂停时上报；列表外的位置略过 */
    public void sendExpo(int first, int last) {
        // The start is clamped to 0 and the end to the last item. For example, first -1, last 10
        // and 4 items visit 0 to 3.
        for (int i = Math.max(first, 0); i <= last && i < getItemCount(); i++) {
            ExpoManager.getInstance().addExpo(getItem(i).getExpo());
        }
    }
}
