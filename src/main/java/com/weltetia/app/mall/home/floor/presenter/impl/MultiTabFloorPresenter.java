/*
 * Gives the multi-tab floor view its tab list, shadow colors and inner width. It stores the
 * horizontal scroll offset on the entity rather than in the presenter, so the position survives a
 * rebind to the same data.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.entity.MultiTabEntity;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabItemEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.MultiTabEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

import java.util.ArrayList;

public class MultiTabFloorPresenter extends FloorPresenter<MultiTabEntity, MultiTabEngine, IMallFloorUI> {

    public MultiTabFloorPresenter(Class<MultiTabEntity> entityClass, Class<MultiTabEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public ArrayList<MultiTabItemEntity> getTabList() {
        return floorEntity.getTabList();
    }

    public int[] getShadowColors() {
        return floorEntity.getShadowColors();
    }

    public int getLayoutInnerWidth() {
        // The side margin is removed twice. For example, a layout width of 750 with a margin of 20
        // gives 710.
        return floorEntity.getLayoutWidth() - 2 * floorEntity.getLayoutLeftRightMargin();
    }

    public int getOffsetX() {
        return floorEntity.getOffsetX();
    }

    /**
     * The offset is written to the entity, so getOffsetX returns it after the view is rebound to
     * the same entity.
     */
    public void setOffsetX(int offsetX) {
        floorEntity.setOffsetX(offsetX);
    }
}
