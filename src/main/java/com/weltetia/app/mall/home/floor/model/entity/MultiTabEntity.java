/*
 * Holds a multi-tab floor's tabs, its shadow colours and a horizontal offset through plain getters
 * and setters, doing no other work.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import java.util.ArrayList;

/**
 * 多Tab楼层：各个Tab，楼层背景的渐变色，以及标签行横向滚动的位置（楼层回收时记下，再显示时恢复）。
 */
public class MultiTabEntity extends FloorEntity {
    private ArrayList<MultiTabItemEntity> mTabList = new ArrayList<>();
    private int[] mShadowColors;
    private int mOffsetX;

    public ArrayList<MultiTabItemEntity> getTabList() {
        return mTabList;
    }

    public void setTabList(ArrayList<MultiTabItemEntity> tabList) {
        // Keeps the given list reference instead of copying it.
        mTabList = tabList;
    }

    public int[] getShadowColors() {
        return mShadowColors;
    }

    public void setShadowColors(int[] shadowColors) {
        mShadowColors = shadowColors;
    }

    public int getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }
}
