/*
 * Draws a perforated strip: two half circles cut off at the left and right edges, each with a
 * radius of half the height, and a row of dots centered between them, all in one paint color.
 * onMeasure derives the geometry from the measured size and the public spacing fields, and onDraw
 * reuses it.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.weltetia.common.babel.common.utils.DensityUtils;

public class PunchedView extends View{
    private Paint paint;
    private int radius, width, centerY, dotRegion, dotStartX, dotStep;
    /**
     * 虚线间隙
     */
    public int dotGap = DensityUtils.dip2px(4.5f);
    /**
     * 虚线粗细
     */
    public int dotRadius = DensityUtils.dip2px(1.5f);
    /**
     * 两侧间距
     */
    public int edgePadding = DensityUtils.dip2px(8);

    public PunchedView(Context context){
        this(context,null);
    }

    public PunchedView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }

    public PunchedView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public void setColor(int color){
        paint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        radius = centerY = getMeasuredHeight()>>1;
        dotRegion = width-(radius<<1)-(edgePadding<<1);//虚线容纳区间=总长-两个圆的直径-两侧间距
        dotStep = (dotRadius<<1)+dotGap;
        // Half of the space left over after whole dot steps centers the row, e.g. width 300,
        // height 20, edgePadding 8, step 9: region 264, leftover 3, start 10+8+1=19.
        dotStartX = radius+edgePadding+((dotRegion%dotStep)>>1); //虚线的起点x
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each circle is centered on an edge, so only its inner half is visible.
        canvas.drawCircle(0,centerY,radius,paint);
        canvas.drawCircle(width,centerY,radius,paint);
        for(int i=dotStartX;i<dotStartX+dotRegion;i+=dotStep) {
            canvas.drawCircle(i, centerY, dotRadius, paint);
        }
    }
}
