/*
 * Holds up to four floor elements in fixed slots and copies the same limit into the base class
 * field mElementsSizeLimit.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

public class BricksLiner4Entity extends FloorEntity {

    public static final int FLOOR_HEIGHT = 210;

    private final int ITEM_SIZE_LIMIT = 4;

    private FloorElement[] itemEntities = new FloorElement[ITEM_SIZE_LIMIT];

    public BricksLiner4Entity() {
        mElementsSizeLimit = ITEM_SIZE_LIMIT;
    }

    /**
     * Positions of 4 or more return null. Only the upper bound is checked, so the position must
     * not be negative.
     */
    public FloorElement getItemEntity(int position) {
        return position < ITEM_SIZE_LIMIT ? itemEntities[position] : null;
    }

    public void setItemEntity(FloorElement item, int position) {
        if (position < ITEM_SIZE_LIMIT) {
            itemEntities[position] = item;
        }
    }

    /**
     * 清理数据
     */
    public void clearItemEntities() {
        for (int i = 0; i < itemEntities.length; i++) {
            itemEntities[i] = null;
        }
    }

    /**
     * Only slot 0 is tested, so the floor counts as empty whenever slot 0 is empty, even if later
     * slots are filled.
     */
    public boolean isItemsEmpty() {
        return itemEntities[0] == null;
    }

}
