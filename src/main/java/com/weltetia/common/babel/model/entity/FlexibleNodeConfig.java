/*
 * Holds size, position, type codes, text and price alignment, colours, font sizes and a bold flag
 * for one node of a flexible layout.
 */
package com.weltetia.common.babel.model.entity;

public class FlexibleNodeConfig {
    public float width;
    public float height;
    public float left;
    public float top;
    public int mainType;
    public int subType;
    public int textLineNum;
    public int textAlign;
    public int priceAlign;
    public int background;
    public String bgColor;
    public String textColor;
    public String priceColor;
    public int fontSize;
    public int priceSize;
    public int showType;
    public int isBold;
}
