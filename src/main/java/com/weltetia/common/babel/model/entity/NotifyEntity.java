/*
 * Holds a popup's position, size and three button colors as plain fields.
 */
package com.weltetia.common.babel.model.entity;

/**
 * 前去设置通知弹窗
 */
public class NotifyEntity {
    public int x;
    public int y;
    public int domWidth;
    public int domHeight;
    public String lookBtColor;
    public String cancelBtColor;
    public String notifyBtColor;
}
