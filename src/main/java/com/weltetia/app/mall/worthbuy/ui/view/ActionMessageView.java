/*
 * Message view that adds a toast with an action alongside MessageView's plain toast.
 */
package com.weltetia.app.mall.worthbuy.ui.view;

/**
 * 带动作响应的消息接口
 */
public interface ActionMessageView extends MessageView {
    void showActionToast(String text);
}
