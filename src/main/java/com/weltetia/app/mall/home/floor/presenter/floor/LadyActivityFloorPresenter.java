/*
 * Exposes a lady activity floor's entity to its view: how many cards there are, the minimum count
 * the entity sets, the card element at each position, and a call that swaps in the list the engine
 * staged.
 */
package com.weltetia.app.mall.home.floor.presenter.floor;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadyActivityFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LadyActivityFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

/**
 * 活动楼层：横滑的活动卡，少于楼层的卡数（实体的元素数 4）时楼层不显示
 */
public class LadyActivityFloorPresenter extends FloorPresenter<LadyActivityFloorEntity, LadyActivityFloorEngine, IMallFloorUI> {

    public LadyActivityFloorPresenter(Class<LadyActivityFloorEntity> entityClass, Class<LadyActivityFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    /** 换上引擎暂存的活动卡 */
    public void updateElementsList() {
        floorEntity.updateElementsList();
    }

    public int getItemCount() {
        return floorEntity.getItemCount();
    }

    /**
     * The minimum comes from the entity's element limit rather than from a constant in this
     * presenter.
     */
    public int getMinItemCount() {
        return floorEntity.getLimitElementSize();
    }

    /**
     * The position is passed straight to the entity; no range check is done here.
     */
    public FloorElement getItemElement(int position) {
        return floorEntity.getItemElement(position);
    }
}
