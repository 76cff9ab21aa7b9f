/*
 * Data for an exclusive-recommend floor: a list of elements plus logo and source strings. The
 * layout height equals the 130 dp recycler height.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 专属推荐
 *
 */
public class ExclusiveRecommendEntity extends FloorEntity {

    private ArrayList<HomeFloorNewElement> elements = new ArrayList<>();
    private int mRecyclerHeight = DPIUtil.dip2px(130);
    public String logoImage;
    public String sourceValue;

    public ExclusiveRecommendEntity(){
        // Field initializers run before this body, so mRecyclerHeight is already converted here.
        mLayoutHeight = mRecyclerHeight;
    }

    public void setElements(ArrayList<HomeFloorNewElement> elements) {
        // Copies into the entity's own list, so later changes to the caller's list don't affect
        // it. A non-null argument is required.
        this.elements.clear();
        this.elements.addAll(elements);
    }

    public ArrayList<HomeFloorNewElement> getElements() {
        // Returns the internal list itself, so edits through it change the entity.
        return elements;
    }

    public int getmRecyclerHeight() {
        return mRecyclerHeight;
    }

    public String getSourceValue() {
        return sourceValue;
    }
}
