/*
 * Holds a single-row floor: an item count that also sets the element limit, optional per-item
 * widths, a converted item padding and the row's elements, which getItemElement serves by
 * position.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 横排楼层：一行 itemCount 个坑位，可按设计稿给出各坑位的宽度。
 */
public class LinearFloorEntity extends UseBigBgFloorEntity implements ISeparationFloorEntity {
    private int mItemCount = 0;
    private ArrayList<Integer> mItemsWidth = null;
    private int mItemPadding = 0;
    private ArrayList<HomeFloorNewElement> mItemElements = new ArrayList<HomeFloorNewElement>();

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
        mElementsSizeLimit = itemCount;
    }

    public int getItemViewCount() {
        return mItemCount;
    }

    public void setItemsWidth(ArrayList<Integer> itemsWidth) {
        mItemsWidth = itemsWidth;
    }

    public boolean isHaveItemWidths() {
        // The width list must cover every item: 3 widths for 4 items answers false, as does a null
        // list.
        return mItemsWidth != null && mItemsWidth.size() >= mItemCount;
    }

    /**
     * 第 index 个坑位的宽度（720设计稿）
     */
    public int getItemWidth(int index) {
        // Call only after isHaveItemWidths returns true; the value is returned unconverted.
        return mItemsWidth.get(index);
    }

    public void setItemPadding(int padding) {
        mItemPadding = DPIUtil.getWidthByDesignValue720(padding);
    }

    public int getItemPadding() {
        return mItemPadding;
    }

    public void setFloorItemElements(HomeFloorNewElements elements) {
        // A null data list becomes an empty one, so getItemElement can index without a null check.
        mItemElements = elements.getData() == null ? new ArrayList<HomeFloorNewElement>() : elements.getData();
    }

    public HomeFloorNewElement getItemElement(int pos) {
        return pos >= 0 && pos < mItemElements.size() ? mItemElements.get(pos) : null;
    }
}
