/*
 * Presenter for the V62 live floor. On bind it builds a FloatFloorModel (floor image and jump des)
 * with the V712 presenter's helper. When refresh event "1" arrives with a UI attached, it passes
 * that model to onRefreshView; all other cases go to the default handling. The rest exposes the
 * show list and the item sizes.
 */
package com.weltetia.app.mall.home.floor.presenter.floor;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorV62Entity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowV62Entity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveFloorV62Engine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class LiveFloorV62Presenter extends FloorPresenter<LiveFloorV62Entity, LiveFloorV62Engine, IMallLiveFloorUI> {
    /**
     * Null until onFloorBound runs, so a refresh before binding passes null to the view.
     */
    private FloatFloorModel mFloatModel;

    public LiveFloorV62Presenter(Class<LiveFloorV62Entity> entityClass, Class<LiveFloorV62Engine> engineClass) {
        super(entityClass, engineClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        // Uses the same conversion as V712, so both live floors read img and des the same way.
        mFloatModel = LiveFloorV712Presenter.toFloatModel(floorModel);
    }

    /**
     * 刷新事件交给直播楼层的 onRefreshView(FloatFloorModel)
     */
    @Override
    protected void handleFloorEvent(FloorEvent floorEvent) {
        IMallLiveFloorUI ui = getUI();
        // With no UI attached, even a type "1" event falls through to the superclass.
        if (ui != null && "1".equals(floorEvent.getType())) {
            ui.onRefreshView(mFloatModel);
        } else {
            super.handleFloorEvent(floorEvent);
        }
    }

    public int getItemCount() {
        // Assumes the entity's item list is non-null.
        return floorEntity.getItems().size();
    }

    /** 越界时为 null */
    public LiveShowV62Entity getItemEntity(int index) {
        // For example, with 3 items an index of 3 or -1 gives null.
        return index >= 0 && index < getItemCount() ? floorEntity.getItems().get(index) : null;
    }

    public int getTopItemHeight() {
        return floorEntity.getTopItemHeight();
    }

    public int getBottomItemHeight() {
        return floorEntity.getBottomItemHeight();
    }

    public int getItemWidth() {
        return floorEntity.getItemWidth();
    }
}
