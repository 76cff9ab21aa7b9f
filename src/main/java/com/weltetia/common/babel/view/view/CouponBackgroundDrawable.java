/*
 * Draws the coupon button as one rounded rectangle in the given colour; when rate is below 1 it
 * adds, for a taken coupon, a white wash clipped to the part right of the split, then a dashed
 * white divider at the split. Colour, rate and the taken flag are fixed at construction, so a new
 * state needs a new drawable.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 券按钮底：按钮色的圆角块，在 rate 处以白色虚线分成左右两部分（rate 为 1 时不分）；
 * 已领（isUseLess）时右侧变浅，表示券已在手上。
 */
public class CouponBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private final float rate;
    private final boolean isUseLess;

    public CouponBackgroundDrawable(int color, float rate, boolean isUseLess) {
        this.color = color;
        this.rate = rate;
        this.isUseLess = isUseLess;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = bounds.height() / 8f;
        // The split is a fraction of the width from the left edge: bounds from 0 to 200 with rate
        // 0.7 put it at x 140.
        float split = bounds.left + bounds.width() * rate;
        // The colour is set again on each draw because the taken branch below leaves this paint
        // white.
        paint.setColor(color);
        rect.set(bounds);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (rate < 1.0f) {
            if (isUseLess) {
                // The right part fades to half over white.
                paint.setColor(0x80FFFFFF);
                // Clipping inside save and restore limits the wash to the right part while reusing
                // the same rounded rect, so the right corners stay rounded and the clip does not
                // reach later drawing.
                canvas.save();
                canvas.clipRect(split, bounds.top, bounds.right, bounds.bottom);
                canvas.drawRoundRect(rect, radius, radius, paint);
                canvas.restore();
            }
            // The divider stops one corner radius short of the top and the bottom, clear of the
            // rounded corners.
            canvas.drawLine(split, bounds.top + radius, split, bounds.bottom - radius, linePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
