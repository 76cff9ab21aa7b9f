package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * Declares no members of its own; it only joins the two floor UI interfaces.
 */
public interface IMallLeft1RightNFloorUI extends IMallSeparationFloorUI,IMallUseBigBgFloorUI{
}
