/*
 * Single-method callback that is handed the MallBaseFloor concerned, of any type argument.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * 子线程初始化完成后的回调
 */
public interface IFloorSubThreadInitedCallback {
    void onFloorSubThreadInited(MallBaseFloor<?> floor);
}
