package com.weltetia.common.jdreactFramework.activities;

import com.facebook.react.bridge.Callback;

/**
 * 页面（如 RN 页所在的 Activity）显示、关闭、销毁 XView 浮层的动作；
 * 回调在浮层收到数据 / 被点击时通知 JS。
 */
public interface OnXViewActionListener {

    void showXView(int srvType, String url, boolean isIntercepted, long autoRemoveDelayTime,
                   Callback xviewReceivedCallback, Callback xviewClickCallback);

    void closeXView();

    void destroyXView();
}
