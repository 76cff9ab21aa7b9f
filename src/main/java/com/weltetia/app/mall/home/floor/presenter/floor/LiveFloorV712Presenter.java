/*
 * Presenter for the V712 live floor. On bind it turns the floor model into a FloatFloorModel
 * holding the image and jump des, and on refresh event "1" with a UI attached it hands that model
 * to onRefreshView. Other events go to the superclass. Getters expose the show entities and
 * widths.
 */
package com.weltetia.app.mall.home.floor.presenter.floor;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorV712Entity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV712Entity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveFloorV712Engine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class LiveFloorV712Presenter extends FloorPresenter<LiveFloorV712Entity, LiveFloorV712Engine, IMallLiveFloorUI> {
    /**
     * Rebuilt on every bind; it stays null until the first bind.
     */
    private FloatFloorModel mFloatModel;

    public LiveFloorV712Presenter(Class<LiveFloorV712Entity> entityClass, Class<LiveFloorV712Engine> engineClass) {
        super(entityClass, engineClass);
    }

    /** 楼层的图片和跳转 des */
    static FloatFloorModel toFloatModel(HomeFloorNewModel floorModel) {
        FloatFloorModel model = new FloatFloorModel();
        model.img = floorModel.img;
        // getJump is called twice, so both calls must return the same jump for des to match the
        // null check.
        model.des = floorModel.getJump() == null ? null : floorModel.getJump().getDes();
        return model;
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        mFloatModel = toFloatModel(floorModel);
    }

    /**
     * 刷新事件交给直播楼层的 onRefreshView(FloatFloorModel)
     */
    @Override
    protected void handleFloorEvent(FloorEvent floorEvent) {
        IMallLiveFloorUI ui = getUI();
        if (ui != null && "1".equals(floorEvent.getType())) {
            // Only type "1" is redirected, and only with a UI attached.
            ui.onRefreshView(mFloatModel);
        } else {
            super.handleFloorEvent(floorEvent);
        }
    }

    public LiveShowV712Entity[] getEntities() {
        // Returns the entity's array itself, so changes made through it affect the entity.
        return floorEntity.getEntities();
    }

    public int getLayoutInnerWidth() {
        return floorEntity.getLayoutInnerWidth();
    }

    public int getRightItemWidth() {
        return floorEntity.getRightItemWidth();
    }
}
