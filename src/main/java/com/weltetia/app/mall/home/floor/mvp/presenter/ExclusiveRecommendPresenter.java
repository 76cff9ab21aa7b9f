/*
 * Presents the exclusive recommend floor, reading the element list, recycler height, source value,
 * logo and title from the entity. It answers the engine's type "1" floor event by asking the UI to
 * rebuild its horizontal list. Other events, and type "1" events that arrive with no UI attached,
 * go to the base presenter's handling.
 */
package com.weltetia.app.mall.home.floor.mvp.presenter;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.ExclusiveRecommendEntity;
import com.weltetia.app.mall.home.floor.mvp.engine.ExclusiveRecommendEngine;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IExclusiveRecommendFloorUI;
import com.weltetia.common.entity.HomeFloorNewElement;

import java.util.ArrayList;

/**
 * 专属推荐楼层：刷新事件重建楼层的横滑列表
 */
public class ExclusiveRecommendPresenter extends FloorPresenter<ExclusiveRecommendEntity, ExclusiveRecommendEngine, IExclusiveRecommendFloorUI> {

    public ExclusiveRecommendPresenter(Class<ExclusiveRecommendEntity> entityClass, Class<ExclusiveRecommendEngine> engineClass) {
        super(entityClass, engineClass);
    }

    @Override
    protected void handleFloorEvent(FloorEvent floorEvent) {
        IExclusiveRecommendFloorUI ui = getUI();
        // The return keeps a handled refresh event away from super.handleFloorEvent. Without a UI,
        // the event falls through to it.
        if (ui != null && "1".equals(floorEvent.getType())) {
            ui.refreshExclusiveRecommendView();
            return;
        }
        super.handleFloorEvent(floorEvent);
    }

    public ArrayList<HomeFloorNewElement> getElements() {
        return floorEntity.getElements();
    }

    public int getmRecyclerHeight() {
        return floorEntity.getmRecyclerHeight();
    }

    public String getSourceValue() {
        return floorEntity.getSourceValue();
    }

    /**
     * Reads the field that ExclusiveRecommendEngine copies from the floor's logo image.
     */
    public String getLogoUrl() {
        return floorEntity.logoImage;
    }

    /**
     * The name comes from the entity's title text, not from a show name field.
     */
    public String getShowName() {
        return floorEntity.getTitleText();
    }
}
