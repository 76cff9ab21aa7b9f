/*
 * Draws a circular progress indicator configured from XML attributes. The constructor reads
 * colors, sizes, max, initial progress, text visibility and a style flag once. onDraw paints an
 * outer thin ring and an inner ring 36px smaller in roundColor, a centered percentage, and a
 * progress arc in roundProgressColor. Only the view width is used, with the centre at width/2 on
 * both axes, so the view is expected to be square. Progress is shown as two equal sweeps starting
 * at 0 and 180 degrees that grow symmetrically.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.common.R;

public class RoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环的颜色
     */
    private int roundColor;

    /**
     * 圆环进度的颜色
     */
    private int roundProgressColor;

    /**
     * 中间字体颜色
     */
    private int textColor;

    /**
     * 中间字体的大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 圆环的最大进度
     */
    private int max;

    /**
     * 圆环进度
     */
    private int progress;

    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;

    /**
     * 空心实心
     */
    private int style;

    /**
     * 不用代码直接new此View不会生效,至少要这个构造方法
     */
    public RoundProgressBar(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only attrs and the theme override the
        // defaults below.
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // 获取自定义属性和默认值
        this.roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, getResources().getColor(R.color.c_FBC0C0));
        this.roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, getResources().getColor(R.color.c_F23030));
        this.textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, getResources().getColor(R.color.c_F23030));
        // The textSize and roundWidth defaults are raw pixel values, not scaled by density.
        this.textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 40);
        this.roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 4.0F);
        this.max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        this.progress = mTypedArray.getInteger(R.styleable.RoundProgressBar_progress, 0);
        this.textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        // Style 0 draws a stroked arc plus the text, and style 1 draws a filled arc without text.
        // Any other value draws neither.
        this.style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // For example, width 200 and roundWidth 4 give a centre of 100 and a radius of
        // (int)(100-2)-2 = 96.
        int radius = (int) (centre - roundWidth / 2) - 2; // 圆环的半径
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        // The outer ring uses a fixed 2px stroke. roundWidth only shifts the radius here and sets
        // the arc width further down.
        paint.setStrokeWidth(2); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        /**
         * 画内层的圆环
         */
        paint.setStrokeWidth(4); // 设置圆环的宽度
        // The inner ring is drawn 36px inside the outer one, at a radius of 60 when the outer
        // radius is 96.
        canvas.drawCircle(centre, centre, radius - 36, paint); // 画出圆环

        /**
         * 画进度百分比
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // For example, progress 37 and max 150 give 24.67, which is truncated to 24.
        int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        if (textIsDisplayable && style == 0) {
            // The baseline is the centre plus half the text size. This roughly centers the text
            // vertically without using the font's metrics.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
        }

        /**
         * 画圆弧 ，画圆环的进度
         */
        // 设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth * 2); // 设置圆环的宽度
        paint.setColor(roundProgressColor); // 设置进度的颜色
        // The arc's bounds are inset 4px from the outer ring, and its stroke of twice roundWidth
        // is centered on that oval.
        RectF oval = new RectF(centre - radius + 4, centre - radius
                + 4, centre + radius - 4, centre + radius
                - 4); // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // Each sweep is half the progress share of 360 degrees in integer math. For
                // example, progress 50 and max 100 give 360*50/200 = 90, so the arcs from 0 to 90
                // and from 180 to 270 together cover half the circle.
                canvas.drawArc(oval, 0, 360 * progress / (max * 2), false, paint); // 根据进度画圆弧
                canvas.drawArc(oval, 180, 360 * progress / (max * 2), false, paint); // 根据进度画圆弧
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Zero progress skips the fill entirely, whereas style 0 still draws with a zero
                // sweep.
                if (progress != 0) {
                    canvas.drawArc(oval, 0, 360 * progress / (max * 2), false, paint); // 根据进度画圆弧
                    canvas.drawArc(oval, 180, 360 * progress / (max * 2), false, paint); // 根据进度画圆弧
                }
                break;
            default:
                break;
        }
    }

}
