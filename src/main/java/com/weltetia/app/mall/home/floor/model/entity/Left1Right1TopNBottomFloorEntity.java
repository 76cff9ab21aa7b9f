/*
 * Holds the extra sizes of a floor with one left item, one right-top item and N right-bottom
 * items: the bottom count, default 2, and the left width and right-top height, which stay 0 until
 * set.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 左一右上一右下N楼层：左边一个大坑位，右边上面一个、下面N个。
 */
public class Left1Right1TopNBottomFloorEntity extends UseBigBgFloorEntity implements ISeparationFloorEntity {
    private int mRightBottomItemCount = 2;
    private int mLeftItemWidth = 0;
    private int mRightTopItemHeight = 0;

    public int getRightBottomItemCount() {
        return mRightBottomItemCount;
    }

    public void setRightBottomItemCount(int count) {
        mRightBottomItemCount = count;
    }

    public int getLeftItemWidth() {
        return mLeftItemWidth;
    }

    public void setLeftItemWidthBy720Design(int width) {
        // Stores the converted value, so getLeftItemWidth returns it rather than the design number
        // passed in.
        mLeftItemWidth = DPIUtil.getWidthByDesignValue720(width);
    }

    public int getRightTopItemHeight() {
        return mRightTopItemHeight;
    }

    public void setRightTopItemHeightBy720Design(int height) {
        // Converted by the same width-based call as the left width, so the height scales with
        // screen width.
        mRightTopItemHeight = DPIUtil.getWidthByDesignValue720(height);
    }
}
