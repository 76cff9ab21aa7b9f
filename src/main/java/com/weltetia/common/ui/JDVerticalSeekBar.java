/*
 * Makes the platform SeekBar vertical. It swaps width and height in the size and measure callbacks
 * and rotates the canvas before the stock drawing. It maps the touch Y position to progress so the
 * top is max and the bottom is zero.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Use Vertical SeekBar replace of Horizontal SeekBar.
 * (Only deal with vertical UI)
 */
public class JDVerticalSeekBar extends SeekBar {
    public JDVerticalSeekBar(Context context) {
        super(context);
    }

    public JDVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JDVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // After the -90 degree rotation, shifting by the height makes local x from 0 to the height
        // run from the bottom edge up to the top.
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // For example, max 100, height 400 and a touch at y=100 give 100-25=75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Reruns the size callback with the swapped size so the superclass positions its
                // drawables for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            default:
                break;
        }
        // Every event is consumed while enabled, so the stock horizontal touch handling never
        // runs.
        return true;
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // Progress set from code also repositions the drawables, the same as touches do.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
