/*
 * View contract for a linear floor with a centre item. addLinearItem adds one item built from its
 * field values and returns an int, and addCenterItem adds the centre element sized in pixels.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.JumpEntity;

public interface IMallLinearWithCenterIconFloorUI extends IMallFloorUI {

    int addLinearItem(String aposCode, int aposValue, int aposPrice, String aposOutLabel, int aposType, int typeDrawable, JumpEntity jumpEntity, int alignRight, int alignLeft);

    void addCenterItem(String moreImgUrl, int moreItemWidthPx, int moreItemHeightPx, String moreTitle, int aposPrice, JumpEntity jumpEntity);

}
