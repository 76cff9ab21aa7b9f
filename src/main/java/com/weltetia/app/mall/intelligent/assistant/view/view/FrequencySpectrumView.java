/*
 * Animates three white, round-ended bars whose heights pulse with the absolute sine of elapsed
 * time. onMeasure resets the clock and fixes the bar positions and height range. onDraw reads the
 * clock, draws each bar through drawBar, and schedules its own next frame 57 ms later, so the
 * animation keeps going for as long as the view is drawn. restart only resets the clock.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 频谱视图;
 *
 */

public class FrequencySpectrumView extends View{

    /**
     * Clock origin in milliseconds, reset by restart and by every measure pass.
     */
    private long startTime;

    private Paint paint;

    private static final float barWidth = DPIUtil.dip2px(3f);

    private float maxHeight;

    private float minHeight;

    /**
     * X centres of the bars; the array length sets the bar count, and it must be at least two for
     * onMeasure to produce finite positions.
     */
    private float[] barPositions = new float[3];

    public FrequencySpectrumView(Context context) {
        super(context);
        init();
    }

    public FrequencySpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrequencySpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FrequencySpectrumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void restart(){
        this.startTime = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.startTime = System.currentTimeMillis();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        maxHeight = height - 10;
        minHeight = maxHeight / 10f;
        int barCount = barPositions.length;
        // Spreads the centres so the outer bars touch both edges: with a 60 px width and 9 px
        // bars, unit is 25.5 and the centres are 4.5, 30 and 55.5.
        float unit = (width - barWidth) / (barCount - 1);
        for (int i = 0; i < barCount; i++) {
            barPositions[i] = barWidth / 2 + i * unit;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final double factor = 2 * Math.PI / 1000; // 2pi / 1000ms
        double time = (System.currentTimeMillis() - this.startTime) * factor;
        float heightRange = maxHeight - minHeight;
        int barCount = barPositions.length;
        for (int i = 0; i < barCount; i++) {
            // The time factor gives sin a 1000 ms period, and the absolute value makes each pulse
            // last 500 ms; the 2π/5 offset per bar keeps neighbouring bars out of step.
            float amplitude = (float) Math.abs(Math.sin(time + Math.PI / 10 + i * (Math.PI * 2 / 5)));
            if(amplitude > 1) amplitude = 1;
            if(amplitude < 0) amplitude = 0;
            drawBar(canvas, barPositions[i], amplitude * heightRange + minHeight);
        }
        this.postInvalidateDelayed(57);
    }

    private void drawBar(Canvas canvas, float x, float h) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float y1 = height - barWidth / 2 - 1;
        float y0 = y1 - h;
        // Style and width are set again on every call because the previous call left the paint in
        // fill style.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(barWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawLine(x, y1, x, y0, paint);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The butt-capped line ends exactly at y0 and y1, and these half-width circles round off
        // both ends, so the bottom cap reaches height minus 1.
        canvas.drawCircle(x, y0, barWidth / 2, paint);
        canvas.drawCircle(x, y1, barWidth / 2, paint);
    }

}
