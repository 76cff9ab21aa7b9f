/*
 * Fills its whole bounds with one rounded rectangle in a fixed translucent colour, and routes
 * alpha and colour filter to that single paint.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 上锁的角标底：半透明深灰圆角块，其上的文字保持白色可读
 */
public class CouponBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CouponBackground() {
        paint.setColor(0xB3333333);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // The corner radius grows with the height: a badge 50 px tall gets corners of 10 px.
        float radius = rect.height() / 5;
        canvas.drawRoundRect(rect, radius, radius, paint);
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
