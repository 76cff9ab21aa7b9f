/*
 * Holds an announcement floor's data: the left image, two jumps, a rotation count and the list of
 * announcement elements. Its sizes are converted from 720 design values on every call. The list is
 * never null, because the setter replaces null with an empty list, so the emptiness, count and
 * index reads need no checks.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 公告楼层：左侧图片，右侧滚动的公告列表（每 rotateTime 秒翻一条）和“更多”跳转。
 * 尺寸按720设计稿换算。
 */
public class AnnouncementFloorEntity extends FloorEntity {
    /** 翻页检查的间隔（毫秒）；每 rotateTime 次翻一条 */
    private static final int ROTATE_TICK_MILLIS = 1000;

    /**
     * The default is 4 ticks, so with the 1000 ms tick one announcement turns about every 4
     * seconds.
     */
    private int mRotateTime = 4;
    private String mLeftImageUrl = "";
    private JumpEntity mJump;
    private JumpEntity mMoreJump;
    private ArrayList<HomeFloorNewElement> mElementList = new ArrayList<HomeFloorNewElement>();

    public int getRotateTime() {
        return mRotateTime;
    }

    public void setRotateTime(int rotateTime) {
        mRotateTime = rotateTime;
    }

    public int getStartDelayTime() {
        // The start delay reuses the tick length, 1000 ms.
        return ROTATE_TICK_MILLIS;
    }

    public String getLeftImageUrl() {
        return mLeftImageUrl;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        mLeftImageUrl = leftImageUrl;
    }

    public JumpEntity getJump() {
        return mJump;
    }

    public void setJump(JumpEntity jump) {
        mJump = jump;
    }

    public JumpEntity getMoreJump() {
        return mMoreJump;
    }

    public void setMoreJump(JumpEntity moreJump) {
        mMoreJump = moreJump;
    }

    public void setElementList(ArrayList<HomeFloorNewElement> elementList) {
        mElementList = elementList == null ? new ArrayList<HomeFloorNewElement>() : elementList;
    }

    public boolean isListEmpty() {
        return mElementList.isEmpty();
    }

    public int getListItemCount() {
        return mElementList.size();
    }

    public HomeFloorNewElement getListItem(int index) {
        // Indexes outside 0 to size-1 return null.
        return index >= 0 && index < mElementList.size() ? mElementList.get(index) : null;
    }

    /** 左侧图片的宽高、与公告的间距，公告文字大小（dp）和背景圆角 */
    public int getImageWidth() {
        return DPIUtil.getWidthByDesignValue720(110);
    }

    public int getImageHeight() {
        return DPIUtil.getWidthByDesignValue720(40);
    }

    public int getInnerMargin() {
        return DPIUtil.getWidthByDesignValue720(20);
    }

    public float getTextSizeDp() {
        // This is a plain dp value, not scaled through DPIUtil like the sizes around it.
        return 13;
    }

    public float getBgRadii() {
        return DPIUtil.getWidthByDesignValue720(8);
    }
}
