/*
 * Image view that clips its drawing to a circle whose diameter is the smaller side, and fills that
 * circle white before the image is drawn. onSizeChanged keeps the last positive width and height,
 * and sets a uniform padding once both are known.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 圆形图片view，裁剪成圆形图片。
 */
public class JDCircleView extends SimpleDraweeView {
    int width;//宽
    int height;//高
    int diameter;//直径


    public JDCircleView(Context context) {
        super(context);
    }

    public JDCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            if (w > 0) {
                width = w;
            }
        }
        if (h != oldh) {
            if (h > 0) {
                height = h;
            }
        }
        // For a 200×150 view the diameter is 150, giving a circle of radius 75 centred at (75,75),
        // anchored at the top-left corner.
        if (width > 0 && height > 0){
            diameter = Math.min(width, height);
            setViewPadding(diameter);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path circlePath = new Path();
        // Integer division means a diameter of 151 gives a centre and radius of 75. Until both
        // sides have been positive, the diameter stays 0.
        circlePath.addCircle(diameter / 2, diameter / 2, diameter / 2, Path.Direction.CW);
        canvas.clipPath(circlePath);
        canvas.drawColor(Color.WHITE);
        super.onDraw(canvas);
    }

    /**
     * 设置view的padding间距
     * @param width
     */
    private void setViewPadding(int width) {
        int padding = DPIUtil.getWidthByDesignValue750(5);
        setPadding(padding, padding, padding, padding);
    }
}
