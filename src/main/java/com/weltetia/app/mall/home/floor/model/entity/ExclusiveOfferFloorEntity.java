/*
 * Holds the data for an exclusive-offer floor: a jump target plus display strings that start as ""
 * rather than null. The layout height is 110 design units.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 专属优惠
 *
 */
public class ExclusiveOfferFloorEntity extends FloorEntity {

    public JumpEntity jump;
    public String slogan = "";
    public String showName = "";
    public String brandName = "";
    public String brandLogo = "";
    public String sourceValue = "";

    public ExclusiveOfferFloorEntity(){
        mLayoutHeight = DPIUtil.getWidthByDesignValue750(110);
    }
}
