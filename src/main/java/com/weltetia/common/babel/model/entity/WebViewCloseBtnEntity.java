/*
 * Holds the close button's image URL and its x/y position.
 */
package com.weltetia.common.babel.model.entity;

/**
 * webview装修关闭按钮属性
 */

public class WebViewCloseBtnEntity {
    public String closePicUrl;
    public float x;           //关闭按钮x坐标
    public float y;           //关闭按钮y坐标
}
