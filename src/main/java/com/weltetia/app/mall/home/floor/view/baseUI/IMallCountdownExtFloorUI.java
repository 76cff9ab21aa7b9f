package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * The countdown floor with an XView: besides the countdown it loads the XView of the next round
 * ahead of time.
 */
public interface IMallCountdownExtFloorUI extends IMallCountdownFloorUI {

    void preloadCountDownXView(String url);
}
