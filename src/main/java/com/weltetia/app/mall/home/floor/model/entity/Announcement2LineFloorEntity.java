/*
 * Adds a second list of FloorElement rows, read by index, to the announcement entity. It also
 * gives label and padding sizes, which FloorSizeUtil scales on every call.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

/**
 * 两行快报楼层：每条公告是一个楼层元素（slogan/showName 一行，content/contentName 一行），
 * 标签尺寸按750设计稿换算。
 */
public class Announcement2LineFloorEntity extends AnnouncementFloorEntity {
    private ArrayList<FloorElement> mFloorElements = new ArrayList<FloorElement>();

    public void setFloorElements(ArrayList<FloorElement> floorElements) {
        // Callers must pass a non-null list, because getFloorElement reads its size.
        mFloorElements = floorElements;
    }

    public FloorElement getFloorElement(int index) {
        // Indexes out of range, negative ones included, return null instead of throwing.
        return index >= 0 && index < mFloorElements.size() ? mFloorElements.get(index) : null;
    }

    /** 红色标签的宽高、标签与文字的间距，文字右侧留白 */
    public int getLabelWidth() {
        return FloorSizeUtil.scale(64);
    }

    public int getLabelHeight() {
        return FloorSizeUtil.scale(30);
    }

    public int getLabelLeftMargin() {
        return FloorSizeUtil.scale(12);
    }

    public int getInnerPadding() {
        return FloorSizeUtil.scale(20);
    }
}
