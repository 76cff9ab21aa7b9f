/*
 * Presenter for the left-one, right-upper-title floor. It hands the bound entity to the view only
 * when both the left and right elements are present, so a half-filled floor gives the view null.
 */
package com.weltetia.app.mall.home.floor.presenter.floor;

import com.weltetia.app.mall.home.floor.model.entity.Left1RightUpperTitleEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.Left1RightUpperTitleEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;

public class Left1RightUpperTitlePresenter extends FloorPresenter<Left1RightUpperTitleEntity, Left1RightUpperTitleEngine, IMallFloorUI> {

    public Left1RightUpperTitlePresenter(Class<Left1RightUpperTitleEntity> entityClass, Class<Left1RightUpperTitleEngine> engineClass) {
        super(entityClass, engineClass);
    }

    /**
     * 左右元素都有时返回楼层数据，否则为 null
     */
    public Left1RightUpperTitleEntity getTitleEntity() {
        // Returns the presenter's own entity instance, so the view sees later rebinds through it.
        return floorEntity.getLeftElement() == null || floorEntity.getRightElement() == null ? null : floorEntity;
    }
}
