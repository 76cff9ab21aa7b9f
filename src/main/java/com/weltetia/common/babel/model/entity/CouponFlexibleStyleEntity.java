/*
 * Describes one element of a custom coupon layout: its key, type, box, text size, alignment and
 * colours. It works out the scaled text size and whether a background is drawn.
 */
package com.weltetia.common.babel.model.entity;

import android.text.TextUtils;

/**
 * 京券自定义部分样式实体
 */
public class CouponFlexibleStyleEntity {
    public String key;
    public String type;
    public float x;
    public float y;
    public float w;
    public float h;
    public float size;
    public String align;
    public String lineCount;
    public String color;
    public String bgColor;
    public String bgStyle; //discount 不需要背景
    public String isBold;

    public float p_multiple;
    public boolean p_drawBg;

    /**
     * Scales size by p_multiple only when that is positive, truncating. For example, size 12 with
     * p_multiple 1.5 gives 18, while p_multiple 0 returns 12.
     */
    public int getTextSize() {
        return p_multiple > 0.0f ? (int) (p_multiple*size) : (int)size;
    }

    /**
     * Stores its result in p_drawBg as well as returning it. The result is true only for bgStyle
     * "1", a type other than "discount" and a non-empty bgColor.
     */
    public boolean drawBg() {
        p_drawBg = "1".equals(bgStyle) && !"discount".equals(type) && !TextUtils.isEmpty(bgColor);
        return p_drawBg;
    }
}
