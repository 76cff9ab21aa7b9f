/*
 * Draws a flash-sale countdown as a rounded box with the remaining time centred inside. setTime
 * formats hours, minutes and seconds into the text and invalidates, so the next draw shows the new
 * value. The size stays fixed because it is measured from the zero template, not from the current
 * text.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Locale;

/**
 * 秒杀倒计时：红底圆角框里的剩余时间“时:分:秒”，每次 setTime 后重画。
 */
public class PanicProgressDrawable extends android.graphics.drawable.Drawable {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    /**
     * Starts at the zero template, so the box has text before the first setTime.
     */
    private String text = "00:00:00";

    public PanicProgressDrawable(Context context) {
        backgroundPaint.setColor(0xFFF23030);
        textPaint.setColor(0xFFFFFFFF);
        // Text size and corner radius are given in dp and converted to pixels once, here in the
        // constructor.
        textPaint.setTextSize(DPIUtil.dip2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        radius = DPIUtil.dip2px(2);
    }

    /** hms：时、分、秒（CommonUtil.toHMS） */
    public void setTime(long[] hms) {
        // hms needs at least three entries, each zero-padded to two digits: {1, 5, 9} gives
        // "01:05:09", while 123 hours prints three digits.
        text = String.format(Locale.CHINA, "%02d:%02d:%02d", hms[0], hms[1], hms[2]);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        rect.set(bounds);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so with an ascent of -10 and a descent
        // of 3 the baseline sits 3.5 px below the box centre.
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Width comes from the template, not the current text, plus 6 dp of padding, so the box
        // does not resize as the digits change.
        return (int) textPaint.measureText("00:00:00") + DPIUtil.dip2px(6);
    }

    @Override
    public int getIntrinsicHeight() {
        // Height is the font's ascent-to-descent span plus 2 dp.
        return (int) (textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent) + DPIUtil.dip2px(2);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the text paint takes the filter; the background keeps its colour.
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
