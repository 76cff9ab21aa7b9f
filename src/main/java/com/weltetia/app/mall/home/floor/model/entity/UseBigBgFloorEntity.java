/*
 * Holds whether a floor draws its items over a big background, plus the four inner margins that
 * place the item area inside that background. getInnerLayoutHeight combines the flag, the top and
 * bottom margins and the inherited layout height.
 */
package com.weltetia.app.mall.home.floor.model.entity;

/**
 * 可用大背景的楼层：第一个元素作背景图，单品列表按内边距排在背景图里。
 */
public class UseBigBgFloorEntity extends FloorEntity {
    /**
     * The flag starts false and every margin starts at 0, so the item area equals the whole floor
     * until these are set.
     */
    protected boolean mIsUseBigBg = false;
    protected int mInnerLayoutMarginLeft = 0;
    protected int mInnerLayoutMarginTop = 0;
    protected int mInnerLayoutMarginRight = 0;
    protected int mInnerLayoutMarginBottom = 0;

    public boolean isUseBigBg() {
        return mIsUseBigBg;
    }

    public void setIsUseBigBg(boolean isUseBigBg) {
        mIsUseBigBg = isUseBigBg;
    }

    /**
     * Sets all four margins at once. Only top and bottom enter getInnerLayoutHeight; left and
     * right are only returned by their getters.
     */
    public void setInnerLayoutMargin(int left, int top, int right, int bottom) {
        mInnerLayoutMarginLeft = left;
        mInnerLayoutMarginTop = top;
        mInnerLayoutMarginRight = right;
        mInnerLayoutMarginBottom = bottom;
    }

    public int getInnerLayoutMarginLeft() {
        return mInnerLayoutMarginLeft;
    }

    public int getInnerLayoutMarginTop() {
        return mInnerLayoutMarginTop;
    }

    public int getInnerLayoutMarginRight() {
        return mInnerLayoutMarginRight;
    }

    public int getInnerLayoutMarginBottom() {
        return mInnerLayoutMarginBottom;
    }

    /**
     * 单品区域的高度：大背景时去掉上下内边距
     */
    public int getInnerLayoutHeight() {
        // Example: a height of 300 with a top margin of 20 and a bottom margin of 30 gives 250
        // when the big background is on. When it is off, the result is 300 whatever the margins.
        return mIsUseBigBg ? mLayoutHeight - mInnerLayoutMarginTop - mInnerLayoutMarginBottom : mLayoutHeight;
    }
}
