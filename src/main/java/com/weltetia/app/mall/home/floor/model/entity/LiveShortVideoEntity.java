/*
 * Holds the five cells of a short-video floor and its biimpr string, and derives the floor height
 * and the bottom cell width from the divider width.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;

/**
 * 短视频楼层：上排一大格（第一格放视频）一小格，下排三格；biimpr 是楼层曝光的参数。
 */
public class LiveShortVideoEntity extends FloorEntity {
    public static final int ITEM_COUNT = 5;

    private LiveShortVideoItemEntity[] mItems = new LiveShortVideoItemEntity[ITEM_COUNT];
    private String mBiimpr = "";
    private int mTopItemHeight = FloorSizeUtil.scale(280);
    /** 下排格子：130 高的封面和下方的标题 */
    private int mBottomItemHeight = FloorSizeUtil.scale(190);

    public LiveShortVideoItemEntity getItem(int index) {
        // Bounds by ITEM_COUNT, not the stored array's length, so the array given to setItems is
        // expected to have five slots.
        return index >= 0 && index < ITEM_COUNT ? mItems[index] : null;
    }

    /** 换数据后楼层高度随分隔宽度重算：上排、分隔、下排 */
    public void setItems(LiveShortVideoItemEntity[] items, String biimpr) {
        mItems = items;
        mBiimpr = biimpr;
        // Recomputed on every setItems, so a later change to the divider width shows up only after
        // the next call.
        mLayoutHeight = mTopItemHeight + getItemDividerWidth() + mBottomItemHeight;
    }

    public String getBiimpr() {
        return mBiimpr;
    }

    public int getLayoutInnerWidth() {
        return getLayoutWidth() - 2 * getLayoutLeftRightMargin();
    }

    /** 下排前两格的宽度，三格之间两道分隔 */
    public int getItemWidth() {
        // Three cells share the inner width after two dividers: 690 inner with 10-wide dividers
        // gives 223 each.
        return (getLayoutInnerWidth() - 2 * getItemDividerWidth()) / 3;
    }

    public int getTopItemHeight() {
        return mTopItemHeight;
    }

    public int getBottomItemHeight() {
        return mBottomItemHeight;
    }
}
