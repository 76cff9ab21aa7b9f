/*
 * Draws a ring-style progress bar: a colored 270° track opening at the bottom, with round dots
 * capping both ends, plus a white arc laid over it for the current progress. setProgress maps
 * 0–100 to degrees and stores the target in mDegrees. The sweep actually drawn is mInDegrees,
 * which the animator or the non-smooth path writes and onDraw reads. init creates the paints and
 * the rect, so it must run before setBgColor or onDraw use them.
 */
package com.weltetia.common.coupons;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weltetia.app.mall.R;

/**
 *
 * 圆弧进度条
 */
public class CouponProgressView extends View {
    private static final String TAG = "CouponProgressView";

    private RectF mRectF;
    private Paint mPaint;
    private Paint mCirclePaint;
    /**
     * Progress value that maps to the full 270° sweep; for example, 50 gives 50 / 100 * 270 = 135
     * degrees.
     */
    private static final int MAX_COUNT = 100;
    private int bgColor = 0xFFDD2C6C;
    /**
     * Default stroke width, replaced in init by a dimension resource; half of it serves as both
     * the inset and the end-dot radius.
     */
    private int strokeWidth = 8;

    private static final float START_ANGLE = 135.0f;
    private static final float SWEEP_ANGLE = 270.0f;

    /**
     * Last requested target in degrees; it is used only to ignore a repeat of the same progress.
     */
    private float mDegrees = 0;

    /**
     * Sweep of the white progress arc as currently drawn; it moves from 0 toward mDegrees while
     * the animator runs.
     */
    float mInDegrees = 0.0f;

    /**
     * Created on the first smooth setProgress call and reused by later calls.
     */
    private ValueAnimator mAnimator;

    public CouponProgressView(Context context) {
        super(context);
        init();
    }

    public CouponProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Recolors both paints and asks for a redraw; postInvalidate may be called from any thread.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        mPaint.setColor(this.bgColor);
        mCirclePaint.setColor(this.bgColor);
        postInvalidate();
    }

    private void init() {
        // In layout-editor preview, returns before any resource lookup, paint or rect is created.
        if (isInEditMode()) {
            return;
        }
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.coupon_progress_stroke_width);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(bgColor);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(bgColor);

        mRectF = new RectF();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            // Insetting by half the stroke keeps the thick arc inside the view bounds; the same
            // value is the dot radius, so the dots round off the stroke ends.
            int padding = strokeWidth / 2;
            mRectF.left = padding;
            mRectF.top = padding;
            mRectF.right = width - padding;
            mRectF.bottom = height - padding;

            // (lastX, lastY) is the point at angle 0 on the right edge; rotating the canvas about
            // the center moves a dot drawn there to other angles along the arc.
            int lastX = width - padding;
            int lastY = height / 2;
            int centerX = width / 2;
            int centerY = lastY;

            // 画起始点位置的小圆点
            mPaint.setColor(bgColor);
            // Both paints go back to the track color on every frame, because the progress pass
            // below leaves them white after any earlier frame.
            mCirclePaint.setColor(bgColor);
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            // Rotating by 135° puts the dot at the arc's start, at the lower left.
            canvas.rotate(START_ANGLE, centerX, centerY);
            canvas.drawCircle(lastX, lastY, padding, mCirclePaint);

            // 画结束点圆点
            canvas.rotate(-90.0f, centerX, centerY);
            // The canvas has now turned 135 − 90 = 45°, which equals 135 + 270 = 405 mod 360, so
            // this dot caps the arc's end.
            canvas.drawCircle(lastX, lastY, padding, mCirclePaint);
            canvas.restore();
            // Drawn after restore so that the arc uses unrotated coordinates and its own start
            // angle.
            canvas.drawArc(mRectF, START_ANGLE, SWEEP_ANGLE, false, mPaint);

            // Overlays the progress in white only when the sweep is positive: a dot at the start,
            // then a second rotation by mInDegrees places the leading dot. At progress 50, that
            // dot sits at 135 + 135 = 270°, the top.
            if (mInDegrees > 0) {
                mPaint.setColor(0xFFffffff);
                mCirclePaint.setColor(0xFFffffff);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.rotate(START_ANGLE, centerX, centerY);
                canvas.drawCircle(lastX, lastY, padding, mCirclePaint);
                canvas.rotate(mInDegrees, centerX, centerY);
                canvas.drawCircle(lastX, lastY, padding, mCirclePaint);
                canvas.restore();

                canvas.drawArc(mRectF, START_ANGLE, mInDegrees, false, mPaint);
            }
        }
    }

    public void setProgress(int progress) {
        setProgress(progress, true);
    }

    public void setProgress(int progress, boolean smooth) {
        float newDegrees = ((float) progress) / MAX_COUNT * 270;
        // The tolerance makes a repeat of the same progress a no-op, so an animation already
        // running is not restarted.
        if (Math.abs(mDegrees - newDegrees) > 0.0000001) {
            mDegrees = newDegrees;
            if (smooth) {
                if (mAnimator == null) {
                    // Each animation runs from 0 rather than from the previous value, so the arc
                    // always refills from the start.
                    mAnimator = ValueAnimator.ofFloat(0, newDegrees);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each frame stores the animated sweep and schedules a redraw that
                            // reads it.
                            mInDegrees = (Float) animation.getAnimatedValue();
                            postInvalidate();
                        }
                    });
                    mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    mAnimator.setDuration(800);
                } else {
                    // Cancels the running animation before new end values are set, so start()
                    // replays from 0 to the new target.
                    mAnimator.cancel();
                    mAnimator.setFloatValues(0, newDegrees);
                }

                mAnimator.start();
            } else {
                // Without animation the sweep jumps straight to the target.
                mInDegrees = newDegrees;
                postInvalidate();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the update callbacks once the view leaves the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

}
