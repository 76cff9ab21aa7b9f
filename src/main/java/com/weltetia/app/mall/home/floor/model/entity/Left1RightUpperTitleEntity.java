/*
 * Holds the left and right elements of a two-item floor, starts with a layout height of 280 design
 * units, and splits the layout width between the two sides.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

/**
 * 左一右上标题楼层：左右两个元素（content.data 的前两项），各占楼层宽度的一半（减去元素间距）。
 */
public class Left1RightUpperTitleEntity extends FloorEntity {
    private FloorElement mLeftElement;
    private FloorElement mRightElement;

    public Left1RightUpperTitleEntity() {
        setLayoutHeightBy720Design(280);
    }

    public FloorElement getLeftElement() {
        return mLeftElement;
    }

    public FloorElement getRightElement() {
        return mRightElement;
    }

    public void setElements(FloorElement left, FloorElement right) {
        mLeftElement = left;
        mRightElement = right;
    }

    public int getLeftItemWidth() {
        return (getLayoutWidth() - getItemDividerWidth()) / 2;
    }

    public int getRightItemWidth() {
        // The right side takes the remainder so an odd width loses nothing: 721 wide with a 10
        // divider gives 355 left and 356 right.
        return getLayoutWidth() - getItemDividerWidth() - getLeftItemWidth();
    }
}
