/*
 * Holds a horizontal-slide advert floor's single element plus its background and slide image URLs;
 * getMExoData reports that one element's expo, or the base result when no element is set.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

public class HorizonSlideAdvertEntity extends FloorEntity {

    public static final int FLOOR_HEIGHT = 118;

    private FloorElement mFloorNewElement;

    /**
     * Both URLs start as "", and their setters store whatever they receive, including null.
     */
    private String mBgUrl = "";

    private String slideImgUrl = "";

    public FloorElement getFloorNewElement() {
        return mFloorNewElement;
    }

    public void setFloorNewElement(FloorElement floorNewElement) {
        mFloorNewElement = floorNewElement;
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public void setBgUrl(String bgUrl) {
        mBgUrl = bgUrl;
    }

    public String getSlideImgUrl() {
        return slideImgUrl;
    }

    public void setSlideImgUrl(String slideImgUrl) {
        this.slideImgUrl = slideImgUrl;
    }

    /**
     * Overwrites the shared mExposData with a single entry.
     */
    @Override
    public ArrayList<String> getMExoData() {
        if (mFloorNewElement == null) {
            return super.getMExoData();
        }
        mExposData.clear();
        mExposData.add(mFloorNewElement.getExpo());
        return mExposData;
    }
}
