/*
 * Holds a sliding advertisement floor: a sanitized background URL, the floor element and model it
 * shows, a flag telling enhanced adverts from regular ones, and a list of jump targets that
 * callers append to and clear. Exposure data comes from the single floor element when one is set.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑行广告楼层
 */
public class SlideAdvertEntity extends FloorEntity {

    protected HomeFloorNewModel mFloorNewModel;
    protected boolean mIsEnhanceAdver;

    public String getBgUrl() {
        return mBgUrl;
    }

    /**
     * 设置背景图片
     * @param bgUrl
     */
    public void setBgUrl(String bgUrl) {
        // Stores the sanitized form of the URL rather than the raw argument.
        this.mBgUrl = FloorHelper.sanitizeText(bgUrl);
    }

    protected String mBgUrl = "";

    public FloorElement getFloorNewElement() {
        return mFloorNewElement;
    }

    public void setFloorNewElement(FloorElement mFloorNewElement) {
        this.mFloorNewElement = mFloorNewElement;
    }

    public HomeFloorNewModel getFloorNewModel() {
        return mFloorNewModel;
    }

    public void setFloorNewModel(HomeFloorNewModel mFloorNewModel) {
        this.mFloorNewModel = mFloorNewModel;
    }

    public void addJumpEntity(JumpEntity jumpEntity) {
        mJumpEntityList.add(jumpEntity);
    }

    /**
     * Returns the live internal list, so changes made by the caller affect this entity directly.
     */
    public List<JumpEntity> getJumpEntity() {
        return mJumpEntityList;
    }

    public void resetJumpEntity() {
        mJumpEntityList.clear();
    }

    protected FloorElement mFloorNewElement;
    /**设置增强广告与常规广告标志**/
    public void setIsEnhanceAdvert(boolean isEnhanceAdvert){
        mIsEnhanceAdver = isEnhanceAdvert;
    }

    public boolean getIsEnhanceAdvert(){
        return mIsEnhanceAdver;
    }

    private List<JumpEntity> mJumpEntityList = new ArrayList<JumpEntity>();
    /**
     * Clears the inherited mExposData and puts in only the element's expo, giving a one-entry
     * list; without an element the parent's data is returned.
     */
    @Override
    public ArrayList<String> getMExoData() {
        if(mFloorNewElement == null){
            return super.getMExoData();
        }else{
            mExposData.clear();
            mExposData.add(mFloorNewElement.getExpo());
            return mExposData;
        }
    }
}
