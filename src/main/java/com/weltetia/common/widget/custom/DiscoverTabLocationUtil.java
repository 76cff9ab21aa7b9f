/*
 * A single enum instance holds two pixel values that the page writes during layout; both stay 0
 * until written.
 */
package com.weltetia.common.widget.custom;

/**
 * 发现页页签栏在屏幕上的位置（y）和高度，布局时由页面写入
 */
public enum DiscoverTabLocationUtil {
    INSTANCE;

    private int locationY;
    private int tabHeight;

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }
}
