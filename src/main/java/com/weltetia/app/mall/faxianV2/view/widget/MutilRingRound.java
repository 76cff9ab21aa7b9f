/*
 * Draws concentric colored rings around the view center and makes the whole view pulse in opacity.
 * init fills a default list of four segments, each an inner radius and stroke width in pixels at
 * density 3; onDraw scales each by density / 3 and draws it as a full circle. Drawing also starts
 * an endlessly reversing alpha animation, built once and started only while no animation is
 * attached.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多层圆环渲染控件，可定义多层圆环.
 */

public class MutilRingRound extends View {

    /**
     * Drawn in list order, so later rings paint over earlier ones where they overlap; null entries
     * are skipped.
     */
    private List<RingSegment> rings;
    /**
     * Size reported for wrap_content dimensions; init sets each to 18dp when not positive.
     */
    private int mWidth, mHeight;

    private final int DEFAULT_WIDTH = DPIUtil.dip2px(18);
    private final int DEFAULT_HEIGHT =  DPIUtil.dip2px(18);

    private Paint paint = new Paint();
    private AlphaAnimation blinkAnimation;

    public MutilRingRound(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MutilRingRound(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mWidth = (mWidth > 0) ? mWidth : DEFAULT_WIDTH;
        mHeight = (mHeight > 0) ? mHeight : DEFAULT_HEIGHT;

        if (rings == null) {
            rings = new ArrayList<>();
            // 默认的圆环组合
            RingSegment emptySegment = new RingSegment(Color.WHITE, 0, 8);

            RingSegment tipRing = new RingSegment(Color.argb(203, 251, 32, 32), 8, 6);
            RingSegment tipRingBg = new RingSegment(Color.argb(153, 251, 32, 32), 14, 6);

            // Outer edge is at 26px. At density 3 the 54px view has its center at 27, so this
            // fits. drawRing scales these values by density / 3 for other densities.
            RingSegment whiteBoard = new RingSegment(Color.WHITE, 20, 6);

            rings.add(emptySegment);
            rings.add(tipRing);
            rings.add(tipRingBg);
            rings.add(whiteBoard);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only AT_MOST dimensions are replaced by mWidth or mHeight; when both are EXACTLY, the
        // size from super.onMeasure stands.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // 设置wrap_content的默认宽 高
        if (widthSpecMode == MeasureSpec.AT_MOST &&
                heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, mHeight);

        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, heightSpecSize);

        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, mHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setDither(true);

        for (int i = 0; i < rings.size(); i++) {
            RingSegment ring = rings.get(i);
            if (ring != null) {
                drawRing(ring, canvas);
            }
        }
        startBlink();
        super.onDraw(canvas);
    }

    /**
     * 渲染单个圆环
     */
    private void drawRing(RingSegment ringSegment, Canvas canvas) {
        if (ringSegment == null || ringSegment.innerRadius < 0 || ringSegment.strokeWidth <= 0) {
            return;
        }

        // r is the stroke's center line, since a stroke straddles its path: tipRing gives 8 + 6/2
        // = 11, so at density 3 it covers 8px to 14px from the center.
        int r = ringSegment.innerRadius + ringSegment.strokeWidth / 2;
        // Centered on the measured size, with values scaled from density 3 to the device density.
        float scale = getResources().getDisplayMetrics().density / 3f;
        float sr = r * scale;
        RectF rectF = new RectF(getWidth() / 2f - sr, getHeight() / 2f - sr, getWidth() / 2f + sr, getHeight() / 2f + sr);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringSegment.color);

        paint.setStrokeWidth(ringSegment.strokeWidth * scale);

        // A 360 degree arc without the center closes into a full ring.
        canvas.drawArc(rectF, 0, 360, false, paint);

    }

    public void startBlink() {

        // onDraw calls this on every draw, so it starts only when no animation is attached;
        // restarting each time would reset the pulse.
        if (getAnimation() == null) {
            if (blinkAnimation == null) {
                // Opacity runs from full to half over 300ms and back, repeating without end.
                blinkAnimation = new AlphaAnimation(1.0f, 0.5f);
                blinkAnimation.setDuration(300);
                blinkAnimation.setFillAfter(false);
                blinkAnimation.setRepeatCount(Animation.INFINITE);
                blinkAnimation.setRepeatMode(Animation.REVERSE);
            }
            startAnimation(blinkAnimation);
        }
    }

    // 圆环对象
    public static class RingSegment {

        @ColorInt
        private int color;
        private int innerRadius = 0;// 内径
        private int strokeWidth = 0;// 圆环宽度

        /**
         * Pixel values at density 3, set only here; drawRing skips a negative inner radius or a
         * stroke width of zero or less.
         */
        public RingSegment(@ColorInt int color, int innerRadius, int strokeWidth) {
            this.color = color;
            this.innerRadius = innerRadius;
            this.strokeWidth = strokeWidth;
        }
    }

}
