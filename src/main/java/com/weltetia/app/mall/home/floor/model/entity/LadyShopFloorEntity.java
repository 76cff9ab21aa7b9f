/*
 * Holds two floor elements in fixed slots and reports their expo values for exposure, skipping
 * empty slots.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

public class LadyShopFloorEntity extends FloorEntity {

    private final int SHOP_ITEM_COUNT = 2;

    private FloorElement[] mHomeFloorNewElements = new FloorElement[SHOP_ITEM_COUNT];

    public LadyShopFloorEntity() {
        mElementsSizeLimit = SHOP_ITEM_COUNT;
    }

    /**
     * Positions of 2 and above are ignored. Only the upper bound is checked, so the position must
     * be 0 or 1.
     */
    public void setHomeFloorNewElement(FloorElement element, int position) {
        if (position < SHOP_ITEM_COUNT) {
            mHomeFloorNewElements[position] = element;
        }
    }

    public FloorElement getHomeFloorNewElement(int position) {
        return position < SHOP_ITEM_COUNT ? mHomeFloorNewElements[position] : null;
    }

    /**
     * Only filled slots add an entry; for example, with only slot 1 filled the result holds one
     * expo.
     */
    @Override
    public ArrayList<String> getMExoData() {
        if (mHomeFloorNewElements == null) {
            return super.getMExoData();
        }
        mExposData.clear();
        for (int i = 0; i < mHomeFloorNewElements.length; i++) {
            if (mHomeFloorNewElements[i] != null) {
                mExposData.add(mHomeFloorNewElements[i].getExpo());
            }
        }
        return mExposData;
    }

}
