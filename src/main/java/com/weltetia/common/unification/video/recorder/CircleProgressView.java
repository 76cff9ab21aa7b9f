/*
 * Draws a circular progress ring inside the smaller side of the view. A grey full ring is drawn
 * first, then a red arc from the top, clockwise, for the share mProgress/mMaxProgress, then a red
 * rounded square in the centre. The setters only store values, and the two setProgress variants
 * also request a redraw.
 */
package com.weltetia.common.unification.video.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

public class CircleProgressView extends View{
    private int mCircleLineStrokeWidth;
    private static final String TAG = "CircleProgressBar";
    //结束进度
    private int mMaxProgress = 100;
    //当前进度
    private int mProgress = -1;
    private final RectF mRectF = new RectF();
    private final Paint mPaint = new Paint();
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The variable names are the other way round, but only the smaller side is used for both,
        // so the ring and square always fit a square area in the top-left of the view.
        int height = this.getWidth();
        int width = this.getHeight();
        if (height != width) {
            height = Math.min(height, width);
            width = height;
        }
        // The stroke width and paint settings are reset on every draw because the single shared
        // Paint ends each pass with FILL style and the red colour.
        mCircleLineStrokeWidth = DPIUtil.dip2px(6);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.argb(191, 240, 242, 245));
        //清空画布
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Insetting the oval by half the stroke keeps the whole stroke inside the view; for
        // example, an 18 px stroke on a 300 px side gives an oval from 9 to 291.
        mRectF.left = mCircleLineStrokeWidth / 2; // 左上角x
        mRectF.top = mCircleLineStrokeWidth / 2;
        mRectF.right = height - mCircleLineStrokeWidth / 2;
        mRectF.bottom = width - mCircleLineStrokeWidth / 2;
        //绘制圆圈，进度条背景
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#f23030"));
        // The starting value of -1, or any negative progress, leaves only the grey ring.
        if(mProgress>=0)
        {
            // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise; for example,
            // progress 25 of 100 gives 0.25 × 360 = 90 degrees, a quarter ring.
            canvas.drawArc(mRectF, -90, ((float) mProgress / (float) mMaxProgress) * 360, false, mPaint);  //根据进度画圆弧
        }
        // The colour is still red from the arc, so the centre square is filled red.
        mPaint.setStyle(Paint.Style.FILL);//开始绘制中心填充部分
        RectF rectF = new RectF();
        // The square is 30 dp wide (±15 dp around the centre, converted by DPIUtil.dip2px) with 6
        // dp corner radii.
        rectF.left =(int) (height/2 - DPIUtil.dip2px(15));/*左上角的x*/
        rectF.top = (int) (width/2 - DPIUtil.dip2px(15));/*左上角的y*/
        rectF.right = (int) (height/2 +  DPIUtil.dip2px(15));/*右下角的x*/
        rectF.bottom = (int) (width/2 +  DPIUtil.dip2px(15));/*右下角的y*/
        canvas.drawRoundRect(rectF,DPIUtil.dip2px(6),DPIUtil.dip2px(6),mPaint);//绘制中间的方块
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * No redraw is requested, so the new maximum shows at the next setProgress call or the next
     * invalidation.
     */
    public void setMaxProgress(int maxProgress) {

        mMaxProgress = maxProgress;

    }

    /**
     * invalidate() must be called on the UI thread; from other threads use
     * setProgressNotInUiThread, whose postInvalidate() schedules the redraw on the UI thread.
     */
    public void setProgress(int progress) {
            mProgress = progress;
        this.invalidate();
    }

    public void setProgressNotInUiThread(int progress) {
            mProgress = progress;
           this.postInvalidate();
    }
}
