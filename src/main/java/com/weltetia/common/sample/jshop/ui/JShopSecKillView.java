/*
 * Draws a fixed countdown-style strip under the TextView's own text: a background, an end label,
 * then three dark rounded badges holding the set values, with a separator symbol between them.
 * Every position is an offset from left, which is 43 dp or 60 dp when activityType is 10; the
 * strip is 19 dp tall, or 20 dp. The rectangles are built on the first draw and reused afterwards,
 * and super.onDraw runs last so the text paints over the strip.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopSecKillView extends TextView {

    private static final int BASE_HEIGHT = DPIUtil.dip2px(19);
    private Rect backgroundRect;
    private Rect endTextRect;
    private RectF firstBadgeRect;
    private Rect firstSymbolRect;
    private RectF secondBadgeRect;
    private Rect secondSymbolRect;
    private RectF thirdBadgeRect;

    private String firstValue = "";
    private String secondValue = "";
    private String thirdValue = "";
    /**
     * The value 10 selects the wider offset and the taller strip in onDraw.
     */
    private long activityType = 4L;

    public JShopSecKillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JShopSecKillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // From left, the layout in dp runs: label 0 to 36, badge 36 to 50, symbol 50 to 55, badge
        // 55 to 69, symbol 69 to 74, badge 74 to 88; the background ends at 91.
        int left = DPIUtil.dip2px(43);
        if (activityType == 10L ) {
            left = DPIUtil.dip2px(60);
        }

        int heightPixels = DPIUtil.dip2px(19);
        if (activityType == 10L ) {
            heightPixels = DPIUtil.dip2px(20);
        }

        // Created once and kept, so its size is fixed by left and height at the first draw, and
        // later changes do not move it.
        if (backgroundRect == null) {
            backgroundRect = new Rect(0, 0, left + DPIUtil.dip2px(91), heightPixels);
        }
        // A copy of the TextView's paint is used, so the size and alignment set below do not
        // reach super.onDraw.
        Paint paint = new Paint(getPaint());
        // Style and smoothing set here carry through every later shape; only colour, size and
        // alignment change after this.
        paint.setAntiAlias(true);	//消除锯齿
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.jshop_seckill_bg));
        canvas.drawRect(backgroundRect, paint);

        if (endTextRect == null) {
            endTextRect = new Rect(left, 0, left + DPIUtil.dip2px(36), heightPixels);
        }
        paint.setColor(getResources().getColor(R.color.jshop_seckill_end_text));
        paint.setTextSize(DPIUtil.dip2px(10));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the glyph box inside the rect. With a rect from 0 to 38 px, fm.top -28 and
        // fm.bottom 8, this gives (0+38+28-8)>>1 = 29, and the box then spans 1 to 37, centred on
        // 19.
        int baseline = (endTextRect.top + endTextRect.bottom - fontMetrics.top - fontMetrics.bottom) >> 1;
        // With CENTER alignment the x given is the middle of the text, so the rect's centerX is
        // passed.
        canvas.drawText(getResources().getString(R.string.jshop_seckill_end_text), endTextRect.centerX(), baseline, paint);


        if (firstBadgeRect == null) {
            firstBadgeRect = new RectF(left + DPIUtil.dip2px(36), DPIUtil.dip2px(3), left + DPIUtil.dip2px(50), DPIUtil.dip2px(17));
        }
        // Repeats settings already in force; each badge step needs only the black fill colour.
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(com.weltetia.common.R.color.black));
        canvas.drawRoundRect(firstBadgeRect, DPIUtil.dip2px(2), DPIUtil.dip2px(2), paint);

        // White 9 dp text on the black badge; the value is centred with the same baseline formula.
        paint.setColor(getResources().getColor(com.jd.lib.un.video.R.color.white));
        paint.setTextSize(DPIUtil.dip2px(9));
        paint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = paint.getFontMetricsInt();
        baseline = ((int) firstBadgeRect.top + (int) firstBadgeRect.bottom  - fontMetrics.top - fontMetrics.bottom) >> 1;
        // Values default to "", so a badge draws no text until setSeckillInfo is called.
        canvas.drawText(firstValue, firstBadgeRect.centerX(), baseline, paint);

        if (firstSymbolRect == null) {
            // A 5 dp gap between the badges holds the separator symbol.
            firstSymbolRect = new Rect(left + DPIUtil.dip2px(50), 0, left + DPIUtil.dip2px(55), heightPixels);
        }
        paint.setColor(getResources().getColor(com.weltetia.common.R.color.black));
        paint.setTextSize(DPIUtil.dip2px(9));
        paint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = paint.getFontMetricsInt();
        baseline = (firstSymbolRect.top + firstSymbolRect.bottom - fontMetrics.top - fontMetrics.bottom) >> 1;
        canvas.drawText(getResources().getString(R.string.jshop_seckill_symbol), firstSymbolRect.centerX(), baseline, paint);

        if (secondBadgeRect == null) {
            secondBadgeRect = new RectF(left + DPIUtil.dip2px(55), DPIUtil.dip2px(3), left + DPIUtil.dip2px(69), DPIUtil.dip2px(17));
        }
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(com.weltetia.common.R.color.black));
        canvas.drawRoundRect(secondBadgeRect, DPIUtil.dip2px(2), DPIUtil.dip2px(2), paint);

        paint.setColor(getResources().getColor(com.jd.lib.un.video.R.color.white));
        paint.setTextSize(DPIUtil.dip2px(9));
        paint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = paint.getFontMetricsInt();
        baseline = ((int) secondBadgeRect.top + (int) secondBadgeRect.bottom - fontMetrics.top - fontMetrics.bottom) >> 1;
        canvas.drawText(secondValue, secondBadgeRect.centerX(), baseline, paint);

        if (secondSymbolRect == null) {
            secondSymbolRect = new Rect(left +DPIUtil.dip2px(69), 0, left+ DPIUtil.dip2px(74), heightPixels);
        }
        paint.setColor(getResources().getColor(com.weltetia.common.R.color.black));
        paint.setTextSize(DPIUtil.dip2px(9));
        paint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = paint.getFontMetricsInt();
        baseline = (secondSymbolRect.top + secondSymbolRect.bottom  - fontMetrics.top - fontMetrics.bottom) >> 1;
        canvas.drawText(getResources().getString(R.string.jshop_seckill_symbol), secondSymbolRect.centerX(), baseline, paint);

        if (thirdBadgeRect == null) {
            thirdBadgeRect = new RectF(left +DPIUtil.dip2px(74), DPIUtil.dip2px(3), left + DPIUtil.dip2px(88), DPIUtil.dip2px(17));
        }
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(com.weltetia.common.R.color.black));
        canvas.drawRoundRect(thirdBadgeRect, DPIUtil.dip2px(2), DPIUtil.dip2px(2), paint);

        paint.setColor(getResources().getColor(com.jd.lib.un.video.R.color.white));
        paint.setTextSize(DPIUtil.dip2px(9));
        paint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = paint.getFontMetricsInt();
        baseline = ((int) thirdBadgeRect.top + (int) thirdBadgeRect.bottom  - fontMetrics.top - fontMetrics.bottom) >> 1;
        canvas.drawText(thirdValue, thirdBadgeRect.centerX(), baseline, paint);
        // Called last so whatever text the TextView holds is drawn on top of the strip.
        super.onDraw(canvas);
    }

    /**
     * The three values drawn in the badges after the end text.
     */
    public void setSeckillInfo(String first, String second, String third) {
        // Nulls become "" so onDraw always has a string to draw, and invalidate() schedules that
        // redraw.
        firstValue = first == null ? "" : first;
        secondValue = second == null ? "" : second;
        thirdValue = third == null ? "" : third;
        invalidate();
    }
}
