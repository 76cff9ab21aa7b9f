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

    /** 668 form: the word that flips with the countdown, its plays a day, and the products' page flips a day */
    private String mOperateWord;
    private int mPlayCount;
    private int mFlipperMaxPlayTimes;

    public void setOperate(String operateWord, int playCount, int flipperMaxPlayTimes) {
        mOperateWord = operateWord;
        mPlayCount = playCount;
        mFlipperMaxPlayTimes = flipperMaxPlayTimes;
    }

    public String getOperateWord() {
        return mOperateWord;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public int getFlipperMaxPlayTimes() {
        return mFlipperMaxPlayTimes;
    }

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
