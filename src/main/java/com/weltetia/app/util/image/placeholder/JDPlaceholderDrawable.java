/*
 * Drawable drawn with one reused Paint: each draw fills the bounds and, when the computed side is
 * positive, a centered square. setAlpha and setColorFilter change that Paint and call
 * invalidateSelf, so the host redraws with the new values.
 */
package com.weltetia.app.util.image.placeholder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 图片加载前/失败时的占位图：浅灰底，中间一块深一些的方块；type 为方块边长占较短边的百分比
 */
public class JDPlaceholderDrawable extends Drawable {

    private static final int BACKGROUND_COLOR = 0xFFF2F2F2;
    private static final int MARK_COLOR = 0xFFDDDDDD;

    private final int type;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JDPlaceholderDrawable(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(BACKGROUND_COLOR);
        canvas.drawRect(bounds, paint);
        // The type is clamped to 0..100 and multiplied before dividing; with type 18 on bounds
        // 0,0,200,100 the side is 100*18/100 = 18, and with side/2 = 9 the square spans 91,41 to
        // 109,59.
        int side = Math.min(bounds.width(), bounds.height()) * Math.max(0, Math.min(type, 100)) / 100;
        // A side of 0, from type 0 or from bounds too small (3x3 with type 18 gives 54/100 = 0),
        // draws only the background.
        if (side > 0) {
            paint.setColor(MARK_COLOR);
            // Integer halving puts an odd side one pixel right and down of the exact center.
            int left = bounds.centerX() - side / 2;
            int top = bounds.centerY() - side / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
