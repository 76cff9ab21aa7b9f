/*
 * Holds the transporter floor's entries and its scroll settings: whether it animates, the gravity
 * it scrolls toward and the scroll duration. The constructor fixes the inherited layout height
 * before any setter runs. setItemList keeps the entry list non-null.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

/**
 * 传送门楼层：一行三个入口（content.data），可像传送带一样朝 scrollGravity 一侧循环滚动。
 */
public class TransporterFloorEntity extends FloorEntity {
    /** 一行显示的入口数，少于它楼层不显示 */
    public static final int ROW_SIZE = 3;

    private ArrayList<FloorElement> mItemList = new ArrayList<>();
    /**
     * The three scroll settings start as false and 0 and keep those values until their setters are
     * called.
     */
    private boolean mHasAnimation;
    private int mScrollGravity;
    private int mScrollDuration;

    public TransporterFloorEntity() {
        // 楼层高 240（设计稿），与楼层里列表的初始高度一致
        mLayoutHeight = FloorSizeUtil.toPx(240);
    }

    public ArrayList<FloorElement> getItemList() {
        return mItemList;
    }

    public void setItemList(ArrayList<FloorElement> itemList) {
        // Null becomes an empty list, so getItemList never returns null and its size can be
        // compared with ROW_SIZE directly.
        mItemList = itemList == null ? new ArrayList<FloorElement>() : itemList;
    }

    public boolean hasAnimation() {
        return mHasAnimation;
    }

    public void setHasAnimation(boolean hasAnimation) {
        mHasAnimation = hasAnimation;
    }

    public int getScrollGravity() {
        return mScrollGravity;
    }

    public void setScrollGravity(int scrollGravity) {
        mScrollGravity = scrollGravity;
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }
}
