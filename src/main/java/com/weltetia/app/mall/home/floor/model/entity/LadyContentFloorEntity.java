/*
 * Holds the two content elements of a floor and builds the floor's exposure data from them. The
 * elements limit and the array size are both 2, and the layout height is 240 design units.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class LadyContentFloorEntity extends FloorEntity {

    private final int CONTENT_ITEM_COUNT = 2;
    private HomeFloorNewElement[] mHomeFloorNewElements = new HomeFloorNewElement[2];

    public LadyContentFloorEntity() {
        mElementsSizeLimit = CONTENT_ITEM_COUNT;
        mLayoutHeight = DPIUtil.getWidthByDesignValue750(240);
    }

    public void setHomeFloorNewElement(HomeFloorNewElement homeFloorNewElement, int index) {
        if (index < CONTENT_ITEM_COUNT) {
            // Indices of 2 or more are ignored. Unset slots stay null, and getMExoData skips them.
            mHomeFloorNewElements[index] = homeFloorNewElement;
        }
    }

    public HomeFloorNewElement getHomeFloorNewElement(int index) {
        return (index < CONTENT_ITEM_COUNT) ? mHomeFloorNewElements[index] : null;
    }

    @Override
    public ArrayList<String> getMExoData() {
        if (mHomeFloorNewElements == null) {
            return super.getMExoData();
        }
        // The inherited list is cleared on each call, so repeated calls don't pile up duplicates.
        // The same list object is returned every time.
        mExposData.clear();
        for (int i = 0; i < mHomeFloorNewElements.length; i++) {
            // Example: if only index 1 is set, the result holds one expo string.
            if (mHomeFloorNewElements[i] != null) {
                mExposData.add(mHomeFloorNewElements[i].getExpo());
            }
        }
        return mExposData;
    }
}
