package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * Joins the two floor UI interfaces; a floor with inner padding gets a plain background.
 */
public interface IMallLeft1RightNFloorUI extends IMallSeparationFloorUI,IMallUseBigBgFloorUI{
    void setBackgroundResource(int resid);
}
