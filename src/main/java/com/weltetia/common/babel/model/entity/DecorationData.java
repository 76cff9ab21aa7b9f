/*
 * Describes how one list item is decorated by a type code and a background colour. It also carries
 * a same-colour flag and, for the inset form, the four insets and whether the colour is drawn.
 */
package com.weltetia.common.babel.model.entity;

/**
 * 装饰界面实体
 */
public class DecorationData {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public int decorationType = 0;
    public String backgroundColor;
    public int sameColor;
    public boolean drawColor;

    // 0 默认类型,1-10为自定义类型
    public DecorationData(int decorationType, String backgroundColor, int sameColor) {
        this.backgroundColor = backgroundColor;
        this.decorationType = decorationType;
        this.sameColor = sameColor;
    }

    public DecorationData(int decorationType) {
        this.decorationType = decorationType;
    }

    //  10--30 的范围是外边框,由使用者传入,且绘制背景色
    public DecorationData(boolean drawColor, String backgroundColor, int left, int top, int right, int bottom) {
        // The inset constructor always uses type 20, inside the 10 to 30 outer-border range. It
        // never takes sameColor, which stays 0.
        decorationType = 20;
        this.drawColor = drawColor;
        this.backgroundColor = backgroundColor;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


}
