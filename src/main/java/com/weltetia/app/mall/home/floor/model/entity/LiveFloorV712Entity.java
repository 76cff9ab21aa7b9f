/*
 * Holds the shows of a floor with one large left show and two stacked right ones, fixes its height
 * at 330 through FloorSizeUtil.toPx, and gives the inner width and a fixed right column width.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;

/**
 * 左一右二直播楼层：左边一场大图，右边上下两场；少于三场时为 null。
 */
public class LiveFloorV712Entity extends FloorEntity {
    private LiveShowV712Entity[] mEntities;

    public LiveFloorV712Entity() {
        mLayoutHeight = FloorSizeUtil.toPx(330);
    }

    public LiveShowV712Entity[] getEntities() {
        return mEntities;
    }

    public void setEntities(LiveShowV712Entity[] entities) {
        mEntities = entities;
    }

    public int getLayoutInnerWidth() {
        return getLayoutWidth() - 2 * getLayoutLeftRightMargin();
    }

    public int getRightItemWidth() {
        return FloorSizeUtil.toPx(240);
    }
}
