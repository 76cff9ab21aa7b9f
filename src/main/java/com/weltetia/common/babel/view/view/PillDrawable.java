/*
 * Fills the canvas clip area with a single color as a rounded rectangle whose corner radius is
 * half its height, which gives it fully rounded ends.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PillDrawable extends Drawable {
    private int color;
    private RectF rect;
    private Paint mPaint = new Paint();

    public PillDrawable(int color) {
        this.mPaint.setAntiAlias(true);
        this.color = color;
        this.rect = new RectF();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // Uses the canvas clip bounds rather than getBounds(), so the shape follows whatever clip
        // is active when draw is called.
        this.rect.set(canvas.getClipBounds());
        // For example, a clip 40 pixels tall gives radius 20, so each short side becomes a
        // semicircle.
        float cornerRadius = (this.rect.bottom - this.rect.top) / 2.0f;
        this.mPaint.setColor(this.color);
        this.mPaint.setStrokeWidth(0.0f);
        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(this.rect, cornerRadius, cornerRadius, this.mPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
