/*
 * Draws a pill-shaped bar: a rounded border, an inner rounded fill in the border color, and
 * progressColor painted from progress times the right edge to the end. An animator drives progress
 * from 0 to the target over 1000 ms through ProgressUpdateListener, which writes the progress
 * field and invalidates the drawable.
 */
package com.weltetia.common.babel.view.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 圆角进度
 */
public class RoundRectProgressDrawable extends Drawable {

    private RectF boundsF;
    private Rect mRect;
    float progress;
    private Paint mPaint = new Paint();
    private ValueAnimator animator;
    private int strokeWidth;
    private int progressColor;
    private int borderColor;

    public RoundRectProgressDrawable(int strokeWidth,int borderColor,int progressColor,float progress) {
        mPaint.setAntiAlias(true);
        // Progress starts at 0, so frames drawn before the first update show no progressColor
        // offset.
        this.progress = 0;
        boundsF = new RectF();
        mRect = new Rect();
        // The range set here is replaced by startAnimation, which sets the values again before
        // starting.
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(updateListener);
        startAnimation(strokeWidth,borderColor,progressColor,progress);
    }

    /**
     * 开始动画
     * */
    public void startAnimation(int strokeWidth,int borderColor,int progressColor,float progress) {
        this.strokeWidth = strokeWidth;
        this.progressColor = progressColor;
        this.borderColor = borderColor;

        if (animator != null) {
            // Every start animates from 0, not from the current value, so setProgress(0.8) after
            // 0.5 replays 0 to 0.8.
            animator.setFloatValues(0, progress);
            animator.start();
        }
    }

    /**
     * 以当前颜色动画到新的进度
     */
    public void setProgress(float progress) {
        // The current width and colors are reused; only the target changes.
        startAnimation(strokeWidth, borderColor, progressColor, progress);
    }

    /**
     * 停止动画
     * */
    public void stopAnimation() {
        // Cancelling leaves progress at its last animated value.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ProgressUpdateListener(this);

    @Override
    public void draw(Canvas canvas) {
        // The geometry comes from the canvas clip bounds, not from getBounds.
        boundsF.set(canvas.getClipBounds());
        // The radius is half the full height before any inset, so the ends are semicircles; a
        // height of 40 gives r = 20.
        float r = (boundsF.bottom - boundsF.top)/2;

        // Insetting by half the stroke keeps the centered border inside the clip.
        boundsF.left = boundsF.left + strokeWidth/2f;
        boundsF.top = boundsF.top + strokeWidth/2f;
        boundsF.right = boundsF.right - strokeWidth/2f;
        boundsF.bottom =  boundsF.bottom - strokeWidth/2f;

        mPaint.setColor(borderColor);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(boundsF,r,r,mPaint);

        mRect.set(canvas.getClipBounds());
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Example: strokeWidth 4 with clip 0..200 x 0..40 turns the border rectangle 2..198 x
        // 2..38 into the inner rectangle 5..194 x 5..35 with radius 16.
        boundsF.left = boundsF.left+strokeWidth - 1f;
        boundsF.top = boundsF.top+strokeWidth - 1f;
        boundsF.right = boundsF.right-strokeWidth;
        boundsF.bottom =  boundsF.bottom-strokeWidth + 1;
        // Save and restore keep each clipRect from affecting later drawing.
        canvas.save();
        canvas.clipRect(mRect);
        canvas.drawRoundRect(boundsF,r-strokeWidth,r-strokeWidth,mPaint);
        canvas.restore();

        //画进度
        mRect.set(canvas.getClipBounds());
        canvas.save();
        // Example: progress 0.3 with clip right 200 clips to x 60..200, so progressColor covers
        // the inner rectangle from 60 to its right edge.
        mRect.left = (int) (mRect.right*progress);
        canvas.clipRect(mRect);
        mPaint.setColor(progressColor);
        canvas.drawRoundRect(boundsF,r-strokeWidth,r-strokeWidth,mPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
