/*
 * Draws a row of page dots for a carousel plus one highlighted dot that slides between them.
 * setPointCount fixes how many dots there are, and with that the measured size. updateProgress
 * takes the current page and its scroll fraction and schedules a repaint. init derives all sizes
 * from screen density, and onDraw centres the dot row within the measured width.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.weltetia.common.babel.common.utils.DensityUtils;

/**
 * Carousel的indicator
 */

public class BabelCarouselIndicator extends View {

    public BabelCarouselIndicator(Context context) {
        this(context, null);
    }

    public BabelCarouselIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelCarouselIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Paint mPaint;
    private int currentPosition;    //当前比例最大的index
    private float mProgress;        //当前index的滑动比例
    private float mRadius;      //小圆半径
    private float selectedRadius; //大圆半径
    private float spacing;     //两点之间的距离
    private float startX;      //起始的宽度

    private int mWidth, mHeight;

    private float mDensity;

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mDensity = dm.density;

        mRadius = 3 * mDensity;
        selectedRadius = 4 * mDensity;
        spacing = 6 * mDensity;
    }

    /**
     * 最后一页滑动过半时，指示点从起始位置前开始移动
     */
    public void updateProgress(int currentPosition, float progress) {
        // On the last page past halfway, the position becomes -1, so the highlight is drawn at -1
        // + progress and slides in from before the first dot. With 4 dots, position 3 and progress
        // 0.6, it sits 0.4 of a step to the left of dot 0.
        if ((currentPosition == pointCount - 1) && (progress >= 0.5)) {
            this.currentPosition = -1;
        } else {
            this.currentPosition = currentPosition;
        }
        mProgress = progress;
        postInvalidate();
    }

    private int pointCount = 0;

    public void setPointCount(int count) {
        pointCount = count;
        postInvalidate();
    }

    /**
     * Width fits one selected dot, plus one small dot and one gap for each further dot, plus 1dp.
     * At density 2 with 4 dots that is 16 + 24 * 3 + 2 = 90 px, and the height is 16 + 2 = 18 px.
     * The incoming measure specs are not used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (selectedRadius * 2 + (mRadius * 2 + spacing) * (pointCount - 1) + DensityUtils.dip2px(1)),
                (int) (selectedRadius * 2 + DensityUtils.dip2px(1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointCount > 0) {
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            // Centres the row. In the 90 px example, startX is (90 - 48 - 36) / 2 = 3, so dot i is
            // centred at 3 + 6 + 24 * i.
            startX = (mWidth - mRadius * 2 * pointCount - spacing * (pointCount - 1)) / 2;

            //背景点
            mPaint.setStrokeWidth(0);
            mPaint.setStyle(Paint.Style.FILL);
            // The color is reset on each pass because the previous draw left the paint white.
            mPaint.setColor(0x4C000000);
            for (int i = 0; i < pointCount; i++) {
                canvas.drawCircle(startX + mRadius + (spacing + mRadius * 2) * i, mHeight / 2, mRadius, mPaint);
            }

            //指示点
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The selected circle is drawn first, in the translucent dark color left from the
            // background dots and with a stroke one density unit wide. The white small-radius
            // circle drawn next on top of it leaves a dark ring around a white dot.
            mPaint.setStrokeWidth(mDensity);
            canvas.drawCircle(startX + mRadius + (spacing + mRadius * 2) * (currentPosition + mProgress), mHeight / 2, selectedRadius, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(startX + mRadius + (spacing + mRadius * 2) * (currentPosition + mProgress), mHeight / 2, mRadius, mPaint);
        }
    }

}
