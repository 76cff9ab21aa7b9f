/*
 * Countdown XView contract: the presenter switches between the countdown and ongoing views, starts
 * ticking, and pre-downloads an XView URL.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * 倒计时XView楼层：活动开始前倒计时，开始后显示进行中的图，点击时打开预先下载的XView。
 */
public interface IMallCountdownXViewFloorUI extends IMallFloorUI {

    void showInCountdownView();

    void showOnGoingView();

    void startTimeTick();

    void preDownloadXView(String xViewUrl);
}
