/*
 * Holds the sizes of a floor with one left image and N right images: right count, left width and
 * padding from the 720 design, and an image border width and colour. The element limit is fixed in
 * the constructor from the default right count of 2, giving 3.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.Color;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 左一图、右侧N图楼层：右侧图的个数、左图宽度、楼层内边距和图片边框。
 */
public class Left1RightNFloorEntity extends UseBigBgFloorEntity implements ISeparationFloorEntity {
    private int mRightItemCount = 2;
    private int mLeftItemWidth = 0;
    private int mLayoutPadding = 0;
    private int mImageBorderWidth = 0;
    private int mImageBorderColor = Color.WHITE;

    public Left1RightNFloorEntity() {
        // Uses the right count's value at construction time, which is 2 here.
        mElementsSizeLimit = mRightItemCount + 1;
    }

    public int getRightItemCount() {
        return mRightItemCount;
    }

    public void setRightItemCount(int rightItemCount) {
        mRightItemCount = rightItemCount;
    }

    public int getLeftItemWidth() {
        return mLeftItemWidth;
    }

    public void setLeftItemWidthBy720Design(int width) {
        mLeftItemWidth = DPIUtil.getWidthByDesignValue720(width);
    }

    public int getLayoutPadding() {
        return mLayoutPadding;
    }

    public void setLayoutPaddingBy720Design(int padding) {
        mLayoutPadding = DPIUtil.getWidthByDesignValue720(padding);
    }

    /**
     * 右侧图之间是否有分隔
     */
    public boolean getIsHaveDivider() {
        // Reads the inherited item divider width; any positive width counts as having a divider.
        return mItemDividerWidth > 0;
    }

    public int getImageBorderWidth() {
        return mImageBorderWidth;
    }

    public void setImageBorder(int width) {
        // Takes the width as given, with no design conversion, unlike the other width setters
        // here.
        mImageBorderWidth = width;
    }

    public int getImageBorderColor() {
        return mImageBorderColor;
    }
}
