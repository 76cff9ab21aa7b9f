package com.weltetia.common.babel.view.view.flexible;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The text box of a FlexibleCoupon: a frame in the promotion colour with a half-round notch cut
 * into the middle of each short side, like a ticket. The notches are cleared, so the view draws
 * this in a software layer.
 */
class NotchedBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    NotchedBackground(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        rect.inset(1, 1);
        canvas.drawRect(rect, paint);
        float notch = rect.height() / 5;
        float centerY = rect.centerY();
        canvas.drawCircle(rect.left, centerY, notch, clearPaint);
        canvas.drawCircle(rect.right, centerY, notch, clearPaint);
        canvas.drawCircle(rect.left, centerY, notch, paint);
        canvas.drawCircle(rect.right, centerY, notch, paint);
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
