/*
 * Callbacks for the three actions of the non-wifi data warning dialog.
 */
package com.weltetia.common.videoplayer;

/**
 * 非 wifi 流量提醒对话框的回调：勾选“不再提醒”、确定继续播放、取消
 */
public interface ITrafficDialog {
    void onCheckedChanged();

    void confirm();

    void cancel();
}
