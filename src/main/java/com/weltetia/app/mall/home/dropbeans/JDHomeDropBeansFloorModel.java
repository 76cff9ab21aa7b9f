/*
 * Plain data holder for a drop-beans floor entry. copy overwrites every field from another
 * instance and gives the jump entity its own copy through a JSON round trip.
 */
package com.weltetia.app.mall.home.dropbeans;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;

public class JDHomeDropBeansFloorModel {
    public String moduleId;
    public String gifGuideImgSwitch = "0";
    public String descId;
    public int moduleType;
    public String advertImg;
    public String subTitle;
    public String gifGuideImg;
    public String showName;//显示名称
    public int adsorptionHeight;
    /**
     * Defaults to 5 when not set.
     */
    public int adsorptionTime = 5;
    public JumpEntity jump;
    public String videoUrl;//视频地址
    /**
     * Example: 20 means 20 percent of the height, measured from the bottom edge.
     */
    public int videoPosition;//视频位置，距离底端百分比
    public String videoId;//视频ID
    public int hasVoice;

    public void copy(JDHomeDropBeansFloorModel other) {
        // A null argument leaves this object unchanged.
        if (other != null) {
            moduleId = other.moduleId;
            gifGuideImgSwitch = other.gifGuideImgSwitch;
            descId = other.descId;
            moduleType = other.moduleType;
            advertImg = other.advertImg;
            subTitle = other.subTitle;
            gifGuideImg = other.gifGuideImg;
            showName = other.showName;
            adsorptionHeight = other.adsorptionHeight;
            adsorptionTime = other.adsorptionTime;
            videoUrl = other.videoUrl;
            videoPosition = other.videoPosition;
            videoId = other.videoId;
            hasVoice = other.hasVoice;
            // A null jump in the source keeps the current jump instead of clearing it.
            if (other.jump != null) {
                // Serializing and parsing yields a separate JumpEntity, so later changes to the
                // source's jump do not reach this one.
                jump = JDJSON.parseObject(other.jump.toJsonString(), JumpEntity.class);
            }
        }
    }
}
