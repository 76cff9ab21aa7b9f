/*
 * Two-method contract pairing an adapter row position with a floor number.
 */
package com.weltetia.common.babel.presenter.contract;

/**
 * 知道自己在楼层列表中位置的楼层视图（tab条）：适配器交给它行的位置，吸顶据它的楼层号判断
 */
public interface FloorPositionable {
    void setPosition(int position);

    int getFloorNum();
}
