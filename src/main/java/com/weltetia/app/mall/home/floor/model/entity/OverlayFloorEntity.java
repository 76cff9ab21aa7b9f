/*
 * Holds an overlay floor's inner image width, paddings and overlay position, with an element limit
 * of 2 set in the constructor; with no setters, each of these fields keeps its initial value.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;

/**
 * 重叠楼层：第一张图铺满，第二张图按重叠位置叠在上面，带内边距。
 * 内图宽度为负时铺满楼层。
 */
public class OverlayFloorEntity extends FloorEntity {
    private int mInerImgWidth = -1;
    private int mInerPadding = 0;
    private int mInerPaddingLeft = 0;
    private ColorUtil.OverlayPos mOverlayPos = ColorUtil.OverlayPos.CENTER;

    public OverlayFloorEntity() {
        mElementsSizeLimit = 2;
    }

    public int getInerImgWidth() {
        return mInerImgWidth;
    }

    public int getInerPadding() {
        return mInerPadding;
    }

    public int getInerPaddingLeft() {
        return mInerPaddingLeft;
    }

    public ColorUtil.OverlayPos getOverlayPos() {
        return mOverlayPos;
    }
}
