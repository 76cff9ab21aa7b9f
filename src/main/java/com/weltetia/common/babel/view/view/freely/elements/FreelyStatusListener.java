/*
 * Implemented by the handler of status element taps, which receives the raw status.
 */
package com.weltetia.common.babel.view.view.freely.elements;

/**
 * 状态元素（类型7）被点：status 为它当前显示的状态
 */
public interface FreelyStatusListener {
    void onStatusClick(FreelyStatus statusView, String status);
}
