/*
 * Draws a bean-shaped bitmap and fills it from the bottom with a translucent wavy colour band
 * whose height follows a 0–100 progress value. The fill is drawn into an offscreen layer with
 * SRC_ATOP, so it only colours pixels the bitmap already covers. setProgress stores the target and
 * then either sets the drawn level at once or animates it from 0 over 800 ms, with each frame
 * triggering a redraw.
 */
package com.weltetia.common.coupons;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CouponBeanView extends View{

    private static final String TAG = "CouponBeanView";

    /**
     * If either dimension is at or below this size, nothing is drawn; it is also subtracted from
     * the height when progress is scaled.
     */
    private static final int MIN_HEIGHT = DPIUtil.dip2px(3.5f);
    private static final int OFFSET_HEIGHT = DPIUtil.dip2px(1.5f);

    private static final int MAX_COUNT = 100;

    private Paint mPaint;
    private Path mPath;
    private Rect mBeanRect;
    private Bitmap mBeanBmp;

    /**
     * The last requested target, used only to skip repeated calls; mInProgress is the level
     * actually drawn.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    float mInProgress;

    public CouponBeanView(Context context) {
        super(context);
        init();
    }

    public CouponBeanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponBeanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Skipped in the layout editor, which leaves the bitmap null, so onDraw draws nothing
        // there.
        if (!isInEditMode()) {
            Drawable d = null;
            try {

                d = ResourcesCompat.getDrawable(getResources(), R.drawable.coupon_bean, null);
            } catch (Resources.NotFoundException ignored) {
            }
            if (d != null) {
                if (d instanceof BitmapDrawable) {
                    mBeanBmp = ((BitmapDrawable) d).getBitmap();
                }
            }

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.rgb(249, 154, 188));
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            // Half alpha lets the bean show through the fill.
            mPaint.setAlpha(128);
            mPath = new Path();
            mBeanRect = new Rect();
        }
    }

    public void setPathColor(int color) {
        mPaint.setColor(color);
        // setColor replaces the alpha as well, so half alpha is applied again.
        mPaint.setAlpha(128);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBeanBmp != null) {
            int width = getWidth();
            int height = getHeight();

            if (width <= MIN_HEIGHT || height <= MIN_HEIGHT) return;
            canvas.saveLayer(0, 0, width, height, null, 1);

            mBeanRect.set(0, 0, width, height);
            // Example with height 100 px, MIN_HEIGHT 7 and OFFSET_HEIGHT 3 (density 2): progress
            // 50 gives (int)(0.5 × 93) + 3 = 49, so the wave sits at y = 51; progress 0 still
            // leaves a 3 px band.
            int offset = (int) (mInProgress / 100f * (height - MIN_HEIGHT)) + OFFSET_HEIGHT;
            canvas.drawBitmap(mBeanBmp, null, mBeanRect, null);

            mPath.reset();
            mPath.moveTo(0, height - offset);
            int count = width / 4;
            // Two quadratic halves bend 10 px up and then 10 px down around the level, forming one
            // wave across the width; the path then closes along the bottom edge.
            mPath.quadTo(count, height - offset - 10, width / 2, height - offset);
            count = width * 3 / 4;
            mPath.quadTo(count, height - offset + 10, width, height - offset);
            mPath.lineTo(width, height);
            mPath.lineTo(0, height);
            mPath.close();

            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }
    }

    public void setProgress(int count, boolean needAnim) {
        if (mProgress != count) {
            mProgress = count;

            if(needAnim){
                // One animator is reused; a new target cancels the running animation and restarts
                // from 0, not from the current level.
                if (mAnimator == null) {
                    mAnimator = ValueAnimator.ofFloat(0f, count);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mInProgress = (float) animation.getAnimatedValue();
                            postInvalidate();
                        }
                    });
                    mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    mAnimator.setDuration(800);
                } else {
                    mAnimator.cancel();
                    mAnimator.setFloatValues(0, count);
                }
                mAnimator.start();
            }else{
                mInProgress = count;
                postInvalidate();
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further frames once the view leaves the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

}
