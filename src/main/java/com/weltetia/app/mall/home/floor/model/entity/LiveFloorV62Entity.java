/*
 * Holds a live floor's shows; setItems sets the layout height and getItemWidth sizes the bottom
 * row from the show count.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;

import java.util.ArrayList;

/**
 * 直播楼层：第一场在上半部，其余在下方一行等宽排列；上下两部分之间隔一个元素间距。
 */
public class LiveFloorV62Entity extends FloorEntity {
    private ArrayList<LiveShowV62Entity> mItems = new ArrayList<>();

    public ArrayList<LiveShowV62Entity> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<LiveShowV62Entity> items) {
        mItems = items;
        // One show gives only the top height; two or more add the divider and one bottom row.
        mLayoutHeight = getTopItemHeight() + (items.size() >= 2 ? getItemDividerWidth() + getBottomItemHeight() : 0);
    }

    public int getTopItemHeight() {
        return FloorSizeUtil.toPx(330);
    }

    /** 下方一项：157 高的图片和 60 高的类型栏 */
    public int getBottomItemHeight() {
        return FloorSizeUtil.toPx(217);
    }

    /** 下方一行的项宽：楼层宽度减去项间距后均分 */
    public int getItemWidth() {
        int count = mItems.size() - 1;
        // Four shows give three bottom items: inner width minus two dividers, split by three; one
        // show or none gives 0.
        return count <= 0 ? 0 : (getLayoutWidth() - 2 * getLayoutLeftRightMargin() - (count - 1) * getItemDividerWidth()) / count;
    }
}
