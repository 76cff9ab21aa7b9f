/*
 * Text styling: weight, size and colour, plus a background given by colour, picture, style code,
 * width and height.
 */
package com.weltetia.common.babel.model.entity;

public class TextEntity {
    public int bold;
    /**
     * 文字背景高度
     */
    public int bgHeight;

    /**
     * 文字背景样式
     */
    public int bgStyle;

    /**
     * 文字背景颜色
     */
    public String bgColor;

    /**
     * 文字颜色
     */
    public String textColor;

    /**
     * 文字背景宽度
     */
    public int bgWidth;
    /**
     * 背景图片地址
     */
    public String bgPic;
    /**
     * 文字大小
     */
    public int textSize;
}
