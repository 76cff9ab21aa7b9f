package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * The countdown floor: the presenter redraws the countdown when the time changes or runs out.
 */
public interface IMallCountdownFloorUI extends IMallFloorUI {

    void refreshCountdownView(boolean isImageBg);
}
