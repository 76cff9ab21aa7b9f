/*
 * Keeps a list floor's items plus its ad image, jump and tracking strings. The items are swapped
 * whole by resetItemTmpList and read by getItemTmpList, both synchronized and both copying, so
 * callers never hold the list stored here. The list helpers work on whatever list the caller
 * passes, not on mLsItems.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表楼层数据：楼层的条目（解析线程放入，未解析时为 null）、广告图及其跳转、埋点来源与跳转类型。
 */
public class ListItemFloorEntity<T> extends FloorEntity {
    protected ArrayList<T> mLsItems;
    private String mRcSourceValue = "";
    private String mSourceValue = "";
    private String mRcJumpType;
    private String mShowNameImg;
    private String mAdvertImg = "";
    private String mAdvertJump;

    public void setMaiDianData(String rcSourceValue, String sourceValue) {
        // Nulls become empty strings, so getSourceValue never returns null.
        mRcSourceValue = rcSourceValue == null ? "" : rcSourceValue;
        mSourceValue = sourceValue == null ? "" : sourceValue;
    }

    public String getSourceValue() {
        return mSourceValue;
    }

    public void setRcJumpType(String rcJumpType) {
        mRcJumpType = rcJumpType;
    }

    public void setShowNameImg(String showNameImg) {
        mShowNameImg = showNameImg;
    }

    public void setAdvertImg(String advertImg) {
        mAdvertImg = advertImg;
    }

    public void setAdvertJump(String advertJump) {
        mAdvertJump = advertJump;
    }

    public boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public T getListLastItem(List<T> list) {
        return isListEmpty(list) ? null : list.get(list.size() - 1);
    }

    public void removeListLastItem(List<T> list) {
        if (!isListEmpty(list)) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * 解析线程换上新解析出的条目
     */
    public synchronized void resetItemTmpList(List<T> list) {
        // A null list is stored as an empty list; mLsItems is null only before the first call, and
        // the getter covers that case with an empty copy.
        mLsItems = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public synchronized ArrayList<T> getItemTmpList() {
        return mLsItems == null ? new ArrayList<T>() : new ArrayList<T>(mLsItems);
    }
}
