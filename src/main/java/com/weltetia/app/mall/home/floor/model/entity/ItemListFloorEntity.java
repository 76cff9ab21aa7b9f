/*
 * Floor entity with three slots for PureSimpleEntity items. The layout height is 380 design units,
 * with a light grey divider colour.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.Color;

import com.weltetia.jdsdk.utils.DPIUtil;

public class ItemListFloorEntity extends FloorEntity {

    private PureSimpleEntity[] mPureSimpleEntityArray = new PureSimpleEntity[3];

    public ItemListFloorEntity() {
        mLayoutHeight = DPIUtil.getWidthByDesignValue750(380);
        mItemDividerColor = Color.parseColor("#d8d8d8");
    }

    public void setPureSimpleEntity(PureSimpleEntity pureSimpleEntity, int index) {
        // Indices of 3 or more are ignored here and give null from the getter. Slots never set
        // stay null.
        if (index < 3) {
            mPureSimpleEntityArray[index] = pureSimpleEntity;
        }
    }

    public PureSimpleEntity getPureSimpleEntity(int index) {
        return (index < 3) ? mPureSimpleEntityArray[index] : null;
    }
}
