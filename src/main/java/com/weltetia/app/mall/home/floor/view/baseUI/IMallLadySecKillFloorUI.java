/*
 * Flipping-floor contract: delayed posting, flipper advance and time ticking, all driven by the
 * presenter.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface IMallLadySecKillFloorUI extends IMallFloorUI {

    void postDelayed(Runnable runnable, int timeInterval);

    void changeFlipper();

    void startTimeTick();
}
