package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * The lady flash-sale floor: the left title element over the session, the right panel's element, and the session.
 */
public class LadySecKillFloorEntity extends FloorEntity {
    private HomeFloorNewElement mLeftElement;
    private HomeFloorNewElement mRightElement;
    private final PanicFloorEntity mPanicFloorEntity = new PanicFloorEntity();

    public void setElements(HomeFloorNewElement left, HomeFloorNewElement right) {
        mLeftElement = left;
        mRightElement = right;
    }

    public HomeFloorNewElement getLeftElement() {
        return mLeftElement;
    }

    public HomeFloorNewElement getRightElement() {
        return mRightElement;
    }

    public PanicFloorEntity getPanicFloorEntity() {
        return mPanicFloorEntity;
    }
}
