/*
 * Keeps up to mElementsSizeLimit tag elements, which the constructor sets to 3, and serves them by
 * position.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

/**
 * 标签楼层：最多三个标签（左、中、右）
 */
public class LadyTagFloorEntity extends FloorEntity {

    private final ArrayList<FloorElement> mTagElements = new ArrayList<FloorElement>();

    public LadyTagFloorEntity() {
        mElementsSizeLimit = 3;
    }

    /**
     * Keeps the first three tags.
     */
    public void setFloorItemElements(ArrayList<FloorElement> elements) {
        mTagElements.clear();
        // Copies into its own list rather than keeping the caller's; a five-element input keeps
        // indexes 0 to 2.
        for (int i = 0; i < elements.size() && i < mElementsSizeLimit; i++) {
            mTagElements.add(elements.get(i));
        }
    }

    public int getItemCount() {
        return mTagElements.size();
    }

    public FloorElement getFloorItemElement(int position) {
        // Positions at or past the end give null.
        return position < mTagElements.size() ? mTagElements.get(position) : null;
    }
}
