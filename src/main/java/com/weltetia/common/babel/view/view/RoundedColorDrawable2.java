/*
 * A solid-color drawable whose corner radius is recomputed from the bounds on every draw, as half
 * the shorter side.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 纯色圆角底：圆角半径为短边的一半（宽高相等时是圆点，横长时是两头圆的条），如时间轴的时间和节点
 */
public class RoundedColorDrawable2 extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedColorDrawable2(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // Example: 40×12 bounds give radius 6, a bar with round ends; 20×20 bounds give radius 10,
        // a circle.
        float radius = Math.min(rect.width(), rect.height()) / 2;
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
        // Reported translucent because alpha and the anti-aliased edges leave pixels partly
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
