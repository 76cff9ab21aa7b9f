/*
 * A thin presenter for the rank floor, typed to IMallRankUI, that hands the view the entity's
 * ranked items, a minimum item count and a jump target.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.entity.RankFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.RankFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallRankUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;

public class RankFloorPresenter extends FloorPresenter<RankFloorEntity, RankFloorEngine, IMallRankUI> {

    public RankFloorPresenter(Class<RankFloorEntity> entityClass, Class<RankFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public int getItemCount() {
        // The count is the plain list size. getMinItemCount is a separate value from the entity,
        // and this class never compares the two.
        return floorEntity.getItems().size();
    }

    public HomeFloorNewElement getItem(int position) {
        // No bounds check here; position must be below getItemCount.
        return floorEntity.getItems().get(position);
    }

    public int getMinItemCount() {
        return floorEntity.getMinItemCount();
    }

    public JumpEntity getRcJump() {
        return floorEntity.getRcJump();
    }
}
