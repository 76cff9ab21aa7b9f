package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * The lady flash-sale floor: the left title element over the session, the right panel's element (also in the
 * one-to-one floors' FloorElement form), and the session.
 */
public class LadySecKillFloorEntity extends FloorEntity {
    private HomeFloorNewElement mLeftElement;
    private HomeFloorNewElement mRightElement;
    private final PanicFloorEntity mPanicFloorEntity = new PanicFloorEntity();

    private FloorElement mLeftFloorElement;
    private FloorElement mRightFloorElement;

    public void setElements(HomeFloorNewElement left, HomeFloorNewElement right) {
        mLeftElement = left;
        mRightElement = right;
    }

    public void setFloorElements(FloorElement left, FloorElement right) {
        mLeftFloorElement = left;
        mRightFloorElement = right;
    }

    public FloorElement getLeftFloorElement() {
        return mLeftFloorElement;
    }

    public FloorElement getRightFloorElement() {
        return mRightFloorElement;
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
