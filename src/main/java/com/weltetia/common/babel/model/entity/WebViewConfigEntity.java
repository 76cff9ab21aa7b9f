/*
 * Wraps the close-button settings of a decorated web view.
 */
package com.weltetia.common.babel.model.entity;

/**
 * webview装修配置信息
 */

public class WebViewConfigEntity {
    public WebViewCloseBtnEntity closeBtn;         //关闭按钮配置
}
