/*
 * Draws a label by stretching a bitmap background over the drawable's bounds and centring white
 * 10dp anti-aliased text on it. Alpha and colour filters go to both the paint and the background
 * so they change together.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * A label: its background image stretched over the bounds and its text centred on it in white.
 */
public class ReduceLabelDrawable extends Drawable {
    private final String label;
    private final BitmapDrawable background;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReduceLabelDrawable(Context context, String label, BitmapDrawable background) {
        this.label = label;
        this.background = background;
        paint.setColor(0xFFFFFFFF);
        // dip2px turns the 10dp size into pixels for this screen.
        paint.setTextSize(DPIUtil.dip2px(10));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Bounds are set again on every draw, so the background follows any later setBounds on
        // this drawable.
        background.setBounds(bounds);
        background.draw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centre alignment handles x; for y, ascent is negative and descent positive, so with
        // ascent -28 and descent 8 the baseline is centreY + 10, which puts the middle of the
        // glyphs on the centre line.
        canvas.drawText(label, bounds.exactCenterX(),
                bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        background.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        background.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because both the bitmap and the alpha can leave see-through
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
