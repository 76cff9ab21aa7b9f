/*
 * Plain data holder for a conveyor-belt floor: its animation speed, whether a left image exists
 * and that image's element, and the list of bound image elements.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.List;

public class TransporterEnhanceFloorEntity extends FloorEntity {

    /**
     * 传送带运动速度
     */
    public int animationSpeed;

    /**
     * 楼层左侧是否有图片
     */
    public boolean mHasLeftImg;

    /**
     * 左侧图片信息
     */
    public FloorElement mLeftImgInfo;

    /**
     * 楼层绑定的图片集合
     */
    public List<FloorElement> mListData;
}
