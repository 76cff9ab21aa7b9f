/*
 * Presenter for the new-user coupon floor. Each getter reads straight from the entity the engine
 * filled, with no caching here, so the values follow every rebind.
 */
package com.weltetia.app.mall.home.floor.presenter.floor;

import com.weltetia.app.mall.home.floor.model.entity.NewUserCouponEntity;
import com.weltetia.app.mall.home.floor.model.entity.NewUserCouponEntity.TicketModel;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.NewUserCouponEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class NewUserCouponPresenter extends FloorPresenter<NewUserCouponEntity, NewUserCouponEngine, IMallFloorUI> {

    public NewUserCouponPresenter(Class<NewUserCouponEntity> entityClass, Class<NewUserCouponEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public String getModuleId() {
        return floorEntity.getModuleId();
    }

    public String getShowName() {
        return floorEntity.getShowName();
    }

    public String getImageUrl() {
        return floorEntity.getImageUrl();
    }

    public String getRuleStr() {
        return floorEntity.getRuleStr();
    }

    public JumpEntity getJumpEntity() {
        return floorEntity.getJumpEntity();
    }

    public String getDrawUrl() {
        return floorEntity.getDrawUrl();
    }

    public List<TicketModel> getTicketModelList() {
        // Returns the entity's list as it is; nothing is copied here.
        return floorEntity.getTicketModelList();
    }

    public int getLayoutInnerWidth() {
        // Inner layout width as computed by the entity; this presenter does no scaling of its own.
        return floorEntity.getLayoutInnerWidth();
    }
}
