/*
 * Fills its bounds with a single-colour rounded rectangle whose corner radius follows its height.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The badge of a FlexibleCoupon: a rounded block filled with the promotion colour.
 */
class SolidRoundBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    SolidRoundBackground(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // The radius is a fifth of the height: a 40px-high badge gets 8px corners.
        float radius = rect.height() / 5;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // The one paint does all the drawing, so alpha and the colour filter apply to the whole
        // fill.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
