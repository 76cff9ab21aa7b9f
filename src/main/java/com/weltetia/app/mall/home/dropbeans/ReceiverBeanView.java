/*
 * Draws a bitmap that slides along a quadratic Bezier curve and grows as the height passed to
 * setHeight drops from endThreshold toward startThreshold, with optional text drawn above it.
 * setHeight stores the height and requests a redraw. On first reaching or passing below
 * startThreshold, it starts a 500 ms animator whose updates and end are handled by
 * BeanUpdateListener and BeanAnimatorListener. onDraw turns the stored height into a curve
 * position t and a scale, and drawScaledBitmap draws the bitmap centred on that point.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ReceiverBeanView extends View {

    private Bitmap mBitmap;
    private Paint mPaint;
    /**
     * 最小缩放比
     */
    public static float minScale = 0.7413f;
    /**
     * These starting values are replaced in init by values scaled with screen density, and the
     * setters can override them after that.
     */
    private float startThreshold = 280f;
    private float endThreshold = 400f;
    private float mHeight;
    /**
     * Pixels by which the text is raised above the bitmap centre; onDraw shows the text only while
     * this is positive, and setHeight zeroes it once the height rises above startThreshold.
     */
    float textOffset = 0f;
    private String beanText;
    /**
     * Keeps the animator to one start per descent below startThreshold instead of one per
     * setHeight call.
     */
    private boolean isStart = false;
    private float density;
    BeanListener callback;

    public ReceiverBeanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ReceiverBeanView(Context context) {
        this(context, null);
    }

    public ReceiverBeanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        //10sp
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, this.getResources().getDisplayMetrics()));
        mPaint.setColor(0xFFFF6563);
        //粗体
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_bean_box);
        //计算偏移，转换为像素值
        density = context.getResources().getDisplayMetrics().density;
        // For example, with density 3 the thresholds become 360 and 720 pixels.
        startThreshold = 60f * 2f * density;
        endThreshold = 120f * 2f * density;
    }

    /**
     * Keep endThreshold greater than startThreshold, because onDraw divides by their difference.
     */
    public void setEndThreshold(float endThreshold) {
        this.endThreshold = endThreshold;
    }

    public void setStartThreshold(float startThreshold) {
        this.startThreshold = startThreshold;
    }

    public void setBeanText(String beanText) {
        this.beanText = beanText;
    }

    public void setHeight(float newHeight) {
        mHeight = newHeight;
        // This is requested before the threshold checks, so the bitmap follows every height change
        // whether or not an animation starts.
        postInvalidate();

        if (mHeight <= startThreshold && !isStart) {
            //进入较小值，开启动画
            isStart = true;
            // Runs from 0 to half the bitmap height over 500 ms, and both listeners receive this
            // view.
            ValueAnimator animator = ValueAnimator.ofFloat(0, mBitmap.getHeight() / 2f);
            animator.setDuration(500);
            animator.addUpdateListener(new BeanUpdateListener(this));
            animator.addListener(new BeanAnimatorListener(this));
            animator.start();
        } else if (mHeight > startThreshold) {
            isStart = false;
            textOffset = 0f;
        }
    }

    /**
     * 贝塞尔X坐标，控制点与P2的X坐标相同
     */
    private float bezierX(float p0, float p2, float t) {
        // With the control point at (p2x, p0y), the curve moves sideways first; at t = 0.5, x is
        // already 0.25·p0 + 0.75·p2.
        return (1 - t) * (1 - t) * p0 + 2 * t * (1 - t) * p2 + t * t * p2;
    }

    /**
     * 贝塞尔Y坐标，控制点与P0的Y坐标相同
     */
    private float bezierY(float p0, float p2, float t) {
        // At t = 0.5, y is 0.75·p0 + 0.25·p2, so it is still close to the start height.
        return (1 - t) * (1 - t) * p0 + 2 * t * (1 - t) * p0 + t * t * p2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getHeight();
        int width = getWidth();
        //p0:起点
        float p0x = width / 2 - DPIUtil.getWidthByDesignValue750(176);
        float p0y = height - 11f * 2 * density;

        //p2：终点
        float p2x = width / 2 - DPIUtil.getWidthByDesignValue750(222) + mBitmap.getWidth() / 2f;
        float p2y = height - mBitmap.getHeight() / 2 - 15f * density;

        //贝塞尔曲线的百分比
        float t;
        // With thresholds 360 and 720, a height of 540 gives t = 180 / 360 = 0.5 and a scale of
        // 0.7413 + 0.5 × 0.2587 ≈ 0.871; heights at or above 720 give t = 0, and heights at or
        // below 360 give t = 1.
        if (mHeight > endThreshold) {
            //距离很远，仍然停留在起点处
            t = 0;
        } else if (mHeight < startThreshold) {
            //距离已经够短，到达终点
            t = 1f;
        } else {
            //在开始与结束之间，图片需要从终点回溯
            t = (endThreshold - mHeight) / (endThreshold - startThreshold);
        }

        //1、计算实际x、y
        float x = bezierX(p0x, p2x, t);
        float y = bezierY(p0y, p2y, t);
        //2、计算缩放比
        float scale = minScale + t * (1f - minScale);
        //绘制文字
        if (textOffset > 0 && !TextUtils.isEmpty(beanText)) {
            canvas.drawText(beanText, x, y - textOffset, mPaint);
        }
        //绘制缩放图片
        drawScaledBitmap(canvas, mBitmap, x, y, scale, mPaint);
    }

    private void drawScaledBitmap(Canvas canvas, Bitmap bitmap, float x, float y, float scale, Paint paint) {
        // save and restore keep the translate and scale to this bitmap alone; for example, a 100 ×
        // 80 bitmap at scale 0.5 is offset by (x − 25, y − 20), which puts its centre on (x, y).
        canvas.save();
        //1.平移到指定位置(以缩放后的宽高进行移动，做缩放的时候并不是以中心点缩放的，而是左上角)
        canvas.translate(x - (bitmap.getWidth() * scale) / 2f, y - (bitmap.getHeight() * scale) / 2f);
        //2.缩放
        canvas.scale(scale, scale);
        //3.绘制到画布上
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    interface BeanListener {
        void onBeanCollected();
    }
}
