/*
 * Darkens the preview everywhere outside a rectangle given to setCenterRect and outlines that
 * rectangle in white. Until a rectangle is set, the view draws nothing. The rectangle is kept by
 * reference, so later edits to the caller's Rect appear on the next redraw.
 */
package com.weltetia.common.unification.video.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍方图时盖在预览上：方框外半透明变暗，方框描白边
 */
public class PhotoMaskView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Rect centerRect;

    public PhotoMaskView(Context context) {
        this(context, null);
    }

    public PhotoMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void setCenterRect(Rect rect) {
        centerRect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerRect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The top and bottom bands span the full width, while the side bands only cover top to
        // bottom, so no area is painted twice; an overlap would double the alpha and show darker
        // corners.
        canvas.drawRect(0, 0, width, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom, width, height, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect.right, centerRect.top, width, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect, borderPaint);
    }
}
