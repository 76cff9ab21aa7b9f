/*
 * Draws a TextView over a self-painted rounded background that carries one of two border styles,
 * chosen by whichever setup call came last. initBorder enables an inset stroked border and clears
 * the fill border width, while applyBorder and setBorder set a fill border and clear the inset.
 * setBackgroundColor also clears the fill border width. onDraw paints the background, then the
 * active border, then lets TextView draw the text on top.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundRectTextView extends TextView {
    private RectF rectF = new RectF();
    private float  borderRadius = 0;//外框的圆角半径
    private float  borderInset = 0;//内边框宽度
    private int    backgroundColor = 0;//背景颜色
    private float  borderWidth = 0;//外边框的宽度
    private int    borderColor = 0xffffffff;//外边框的颜色

    private Paint  borderPaint;//内边框画笔
    private RectF  borderRect;//内边框矩形
    private int    mWidth;

    public RoundRectTextView(Context context) {
        super(context);
    }

    public RoundRectTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public RoundRectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = getWidth();
        rectF.bottom = getHeight();
        mWidth = getWidth();

        //用一个大的圆角矩形填充控件边界
        getPaint().setColor(backgroundColor);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, getPaint());

        //画内边框，只有调了initBorder方法才能画出内边框
        if (borderInset > 0 && borderPaint != null && borderRect != null){
            borderRect.left = borderInset;
            borderRect.top = borderInset;
            borderRect.right = getWidth() - borderInset;
            borderRect.bottom = getHeight() -borderInset;
            canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
        }

        //如果调用applyBorder方法时提供了外框宽度参数，则在含外框宽度的边界内用一个非大圆角矩形（四个圆角为0）填充
        if (borderWidth > 0) {
            // The borderColor rect covers all but a borderWidth-wide ring, so the ring left in
            // backgroundColor reads as the frame, e.g. 100x40 with width 2 fills 2,2 to 98,38.
            getPaint().setColor(borderColor);
            canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, getPaint());
        }
        super.onDraw(canvas);
    }

    //设置框的圆角
    public void setBorderRadius(float borderRadius){
        this.borderRadius = borderRadius;
    }

    //初始化内边框参数
    public void initBorder(int borderColor, float borderInset){
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderInset);
        this.borderInset  = borderInset;
        this.borderWidth = 0;
        borderRect = new RectF();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Super is not called, so the color only reaches the view through the fill in onDraw.
        this.backgroundColor = color;
        this.borderWidth = 0;//设置背景颜色时，取消外边框的画法
    }

    //设置背景颜色和边框宽度
    public void setBorder(int backgroundColor, float borderWidth){
        applyBorder(backgroundColor,borderWidth,0xffffffff);
    }

    //设置背景颜色，外边框的宽度和颜色
    public void applyBorder(int backgroundColor, float borderWidth, int borderColor){
        this.backgroundColor = backgroundColor;//set main background color here
        setTextColor(backgroundColor);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.borderInset = 0;
    }

}
