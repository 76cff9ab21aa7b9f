/*
 * Interface for any view that gives a floor's width and height.
 */
package com.weltetia.app.mall.home;

/**
 * 首页楼层所在的视图（换肤视图等）的共同类型：宽高由视图给出。
 */
public interface FloorViewBase {
    int getWidth();

    int getHeight();
}
