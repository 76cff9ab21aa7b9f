/*
 * Three callbacks, one per screen event, taking no arguments.
 */
package com.weltetia.common.sample.jshop.utils;

/**
 * 屏幕状态回调（亮屏、灭屏、解锁），由 JShopScreenObserver 分发
 */
public interface ActivityListener {
    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
