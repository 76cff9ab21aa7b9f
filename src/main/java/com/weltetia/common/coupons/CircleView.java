/*
 * Draws a progress badge made of a filled inner disc, an arc ring set off by a gap, and centred
 * "N%" text. initAttrs reads the radius, stroke width and both colours, either from the styleable
 * by index or from defaults, and derives the ring radius. initVariable then builds the paints from
 * those values, so the call order matters. onDraw centres everything in the view, and setProgress
 * stores the value and schedules a redraw.
 */
package com.weltetia.common.coupons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CircleView extends View {
    private int mXCenter;
    private int mYCenter;
    private float mRadius; // 圆半径
    private float mRingRadius;// 外圈的中心半径
    private int mCircleColor; // 内圆颜色
    private int mRingColor; // 外圈颜色
    private float mStrokeWidth; // 外圈画笔宽度
    private int mProgress; // 当前进度
    private int mTotalProgress = 100; // 总的进度

    private Paint mCirclePaint;
    private Paint mRingPaint;
    private Paint mTextPaint;
    private float mTxtHeight;
    private float mTxtWidth;
    /**
     * Converts a 4dp gap between the disc and the ring into pixels.
     */
    private int mGap = DPIUtil.dip2px(4);// 内外圈之间的间距
    private int color = Color.WHITE;

    public CircleView(Context context) {
        super(context);
        initAttrs(context, null);
        initVariable();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.CircleView, 0, 0);
            // Indices 0 to 3 are read in styleable order; the defaults are pixels, and the default
            // colours differ from those used when no attributes are given.
            mRadius = typedArray.getDimension(
                    0, 30);
            mStrokeWidth = typedArray.getDimension(
                    1, 6);
            mCircleColor = typedArray.getColor(
                    2, 0x80ffffff);
            mRingColor = typedArray.getColor(3,
                    0x80ffffff);
            typedArray.recycle();
        } else {
            mRadius = 30;
            mStrokeWidth = 6;
            mCircleColor = 0xFF0E95EB;
            mRingColor = 0xFF0E95EB;
        }
        // The stroke is centred on this radius, so its inner edge meets the disc; a radius of 30
        // and a stroke of 6 give 33, so the ring covers 30 to 36.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
        // The text size follows the radius; a radius of 30 gives a size of 24.
        mTextPaint.setTextSize(mRadius / 1.25f);
        mTextPaint.setColor(color);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // This height is used in onDraw, where a quarter of it moves the baseline down to roughly
        // centre the text.
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // 画内圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        // A negative progress draws only the disc, with no ring and no text.
        if (mProgress >= 0) {
            // 画圆环
            RectF oval = new RectF();
            oval.left = mXCenter - mRingRadius - mGap;
            oval.top = mYCenter - mRingRadius - mGap;
            // Simplifies to the centre plus the ring radius plus the gap, which matches the left
            // edge.
            oval.right = mXCenter - mRingRadius + 2 * mRingRadius + mGap;
            oval.bottom = mYCenter - mRingRadius + 2 * mRingRadius + mGap;
            // The ring starts at the top (-90) and sweeps anticlockwise because the angle is
            // negative; 25 of 100 gives -90 degrees, a quarter ring from the top toward the left.
            canvas.drawArc(oval, -90, -mProgress / (float) mTotalProgress * 360,
                    false, mRingPaint);
            // 画文本
            String text = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(text, 0, text.length());
            mTextPaint.setColor(color);
            canvas.drawText(text, mXCenter - mTxtWidth / 2, mYCenter
                    + mTxtHeight / 4, mTextPaint);
        }
    }

    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }
    
    /**
     * Does not invalidate, so the new colour appears on the next redraw, such as the one after
     * setProgress.
     */
    public void setTextColor(int color){
    	this.color = color ;
    }
}
