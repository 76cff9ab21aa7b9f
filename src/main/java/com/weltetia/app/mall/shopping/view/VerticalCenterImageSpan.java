/*
 * Image span that centres its bitmap vertically on the text line instead of sitting it on the
 * baseline. getSize widens the line's font metrics so the line is tall enough for the image, and
 * draw shifts the canvas so the image sits in the middle of the line box.
 */
package com.weltetia.app.mall.shopping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int fontBottom = paintMetrics.bottom;
            int fontHeight = fontBottom - paintMetrics.top;
            int imageHeight = bounds.bottom - bounds.top;
            // Splits the image height around a point a quarter font height above the baseline. For
            // example, an image 40 high with font top -16 and bottom 4 (height 20) gives descent
            // 20-5=15 and ascent 20+5=25, so the line spans -25..15, exactly 40.
            int descent = (imageHeight / 2) - (fontHeight / 4);
            int ascent = (imageHeight / 2) + (fontHeight / 4);
            fontMetricsInt.ascent = -ascent;
            fontMetricsInt.top = -ascent;
            fontMetricsInt.bottom = descent;
            fontMetricsInt.descent = descent;
        }
        // The reported width is the drawable's right bound.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Offsets by half the spare line height. For example, top 0, bottom 60 and an image bottom
        // of 40 move the image down 10, leaving 10 above and 10 below.
        canvas.translate(x, top + (((bottom - top) - drawable.getBounds().bottom) / 2));
        drawable.draw(canvas);
        canvas.restore();
    }
}
