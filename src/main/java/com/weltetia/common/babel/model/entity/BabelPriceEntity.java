/*
 * Describes one piece of a price display, either a text run or a bitmap, with its position, size,
 * strike-through flag and corner radius. Setters return this so a piece can be built in one chain.
 * computeWH measures the piece with a given Paint and stores its width and height. getWidth and
 * getHeight report those values until the next measure or an explicit setWidth or setHeight, so
 * text or drawable must be set before measuring.
 */
package com.weltetia.common.babel.model.entity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.weltetia.common.babel.common.utils.text.TextPaintUtil;

public class BabelPriceEntity {
    /**图片*/
    private BitmapDrawable drawable;
    /**文本字体大小*/
    private float textSize;
    /**展示的文本*/
    private String text;
    /**文本的颜色*/
    private int textColor;
    /**Type==2为 drawable Type==1为text 默认文本*/
    private int type=1;
    /**位置和尺寸*/
    private float left,top,width,height;
    /**是否有中划线*/
    private boolean strikeThruText=false;
    /**图片背景圆角*/
    private  int radius;
    /**文本的类型*/
    private Typeface typeface;
    public Typeface getTypeface() {
        return typeface;
    }
    public BabelPriceEntity setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public int getType() {
        return type;
    }

    public BabelPriceEntity setTop(float top) {
        this.top = top;
        return this;
    }

    public float getTop() {
        return top;
    }

    /**
     * Never returns null, so computeWH and other callers can measure the text without a null
     * check.
     */
    public String getText() {
        return TextUtils.isEmpty(text)?"":text;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }


    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public float getLeft() {
        return left;
    }



    public BabelPriceEntity setLeft(float left) {
        this.left = left;
        return this;
    }

    public BabelPriceEntity setText(String text) {
        this.text = text;
        return this;
    }

    public BabelPriceEntity setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public BabelPriceEntity setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Copies only the text style: size, colour, type and typeface. Text, drawable, position, size,
     * strike-through and radius start at their defaults, leaving the copy ready to take new text.
     */
    public BabelPriceEntity(BabelPriceEntity priceEntity){
        this.textSize=priceEntity.getTextSize();
        this.textColor=priceEntity.getTextColor();
        this.type=priceEntity.getType();
       this.typeface=priceEntity.getTypeface();
    }

    public BabelPriceEntity setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public BabelPriceEntity() {
    }

    public BabelPriceEntity setType(int type) {
        this.type = type;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Type 2 uses the drawable's intrinsic size. Every other type, including the default 1, is
     * measured as text through TextPaintUtil with this piece's text size and typeface. A missing
     * drawable or empty text sets both width and height to 0.
     */
    public void computeWH(Paint paint) {
        if (type == 2) {
            if (drawable != null) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            }else{
                width = 0f;
                height = 0f;
            }
        } else {
            if (!TextUtils.isEmpty(getText())) {
                width = TextPaintUtil.measureTextWidth(getText(), getTextSize(), getTypeface() , paint);
                height = TextPaintUtil.measureTextHeight(getTextSize(), getTypeface(), paint);
            }else{
                width = 0f;
                height = 0f;
            }
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isStrikeThruText() {
        return strikeThruText;
    }

    public BabelPriceEntity setStrikeThruText(boolean strikeThruText) {
        this.strikeThruText = strikeThruText;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public BabelPriceEntity setRadius(int radius) {
        this.radius = radius;
        return this;
    }
}
