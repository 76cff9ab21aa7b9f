/*
 * Draws three overlapping sine waves and fills the area under each curve with one vertical line
 * per pixel column, using colours from layout attributes. setRunning(true) posts a redraw, and
 * draw posts another for as long as running stays true, moving the phase each frame so the waves
 * scroll. setAmplitude only stores a value that the next frame picks up.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * 波浪绘制
 *
 */

public class VolumeRipple extends View{

    /**
     * A signed byte, from -128 to 127, that is added to 5, 10 or 15 to give each wave's height in
     * pixels; a negative sum flips that wave.
     */
    private byte amplitude;

    private int width,height;

    private Paint ripplePaintOne , ripplePaintTwo , ripplePaintThree;

    /**
     * These stay 0 when the view is built without attributes, which Android reads as fully
     * transparent.
     */
    private int rippleOneColor , rippleTwoColor , rippleThreeColor;

    private double angleStep;

    private float phase = 0;

    /*running*/
    private boolean running;

    public VolumeRipple(Context context) {
        super(context);
        init(context , null);
    }

    public VolumeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context , attrs);
    }

    public void setRunning(boolean running) {
        this.running = running;
        if(running)postInvalidate();
    }

    public void setAmplitude(byte amplitude) {
        this.amplitude = amplitude;
    }

    private void init(final Context context , final AttributeSet attrs){
        if(null != attrs){
            TypedArray array = context.obtainStyledAttributes(attrs , R.styleable.volumeRipple);
            rippleOneColor = array.getColor(R.styleable.volumeRipple_rippleOneColor , Color.BLACK);
            rippleTwoColor = array.getColor(R.styleable.volumeRipple_rippleTwoColor , Color.BLACK);
            rippleThreeColor = array.getColor(R.styleable.volumeRipple_rippleThreeColor , Color.BLACK);
            array.recycle();
        }

        ripplePaintOne = new Paint();
        ripplePaintOne.setStyle(Paint.Style.STROKE);
        ripplePaintOne.setStrokeWidth(1f);
        ripplePaintOne.setAntiAlias(true);
        ripplePaintOne.setColor(rippleOneColor);

        ripplePaintTwo = new Paint();
        ripplePaintTwo.setStyle(Paint.Style.STROKE);
        ripplePaintTwo.setStrokeWidth(1f);
        ripplePaintTwo.setAntiAlias(true);
        ripplePaintTwo.setColor(rippleTwoColor);

        ripplePaintThree = new Paint();
        ripplePaintThree.setStyle(Paint.Style.STROKE);
        ripplePaintThree.setStrokeWidth(1f);
        ripplePaintThree.setAntiAlias(true);
        ripplePaintThree.setColor(rippleThreeColor);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Fits exactly one wave period across the width.
        angleStep = 2 * Math.PI / width;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        float y1,y2,y3;
        for (int i = 0;i<width ;i++){
            // Each line runs up from the bottom by y, so the waves sit around mid height. With
            // height 100 and amplitude 0, a crest gives y1 = 45 and a line from 100 to 55; y2 uses
            // cosine, a quarter period ahead. Before the first size pass the width is 0, so
            // nothing is drawn.
            y1 = (float) ((height >> 1) - Math.sin(i * angleStep + phase) * (amplitude + 5));
            y2 = (float) ((height >> 1) - Math.cos(i * angleStep + phase) * (amplitude + 10));
            y3 = (float) ((height >> 1) - Math.sin(i * angleStep + phase) * (amplitude + 15));
            canvas.drawLine(i , height, i, height - y1, ripplePaintOne);
            canvas.drawLine(i , height, i, height - y2, ripplePaintTwo);
            canvas.drawLine(i , height, i, height - y3, ripplePaintThree);
        }

        // Advances 0.2 rad per frame. The phase wraps by one full period once it reaches 2π,
        // which keeps it bounded.
        phase += 0.2;
        if(phase >= 2 * Math.PI)phase -= 2 * Math.PI;
        // Requeuing stops as soon as running is false, which leaves the last frame on screen.
        if(running)postInvalidate();
    }

}
