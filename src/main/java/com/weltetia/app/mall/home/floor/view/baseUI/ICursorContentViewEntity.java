/*
 * Cursor-indicator settings exposed by a carousel floor's data: setCursor writes sizes, spacing
 * and both resources in one call, and the getters read them back together with margin and color
 * values.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * 轮播楼层数据的指示点样式：点的宽高、间距、底边距、选中与未选中的图片和颜色。
 */
public interface ICursorContentViewEntity {
    void setCursor(int cursorUnSelectWidth, int selectWidth, int cursorHeight, int cursorSpace, int lightResource, int normalResource);

    int getCursorMarginBottom();

    int getCursorWidthUnSelect();

    int getSelectWidth();

    int getCursorHeight();

    int getCursorSpaceColor();

    int getCursorSpace();

    int getNormalResource();

    int getLightResource();

    int getBannerCursorColor();

    int getCursorSelectColor();
}
