/*
 * Paints the four padding strips of this RelativeLayout in one color and then lets the children
 * draw on top, so the gaps that padding leaves show as colored borders.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RelativeLayout;

/**
 * 内边距涂成 paddingColor 的布局：子元素之间的内边距即分隔线。
 */
public class PaddingColorLayout extends RelativeLayout {
    private final Paint mPaddingPaint = new Paint();
    private boolean mHasPaddingColor;

    public PaddingColorLayout(Context context) {
        super(context);
    }

    public void setPaddingColor(int color) {
        mPaddingPaint.setColor(color);
        mHasPaddingColor = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mHasPaddingColor) {
            int width = getWidth();
            int height = getHeight();
            // Left and right strips run the full height and top and bottom strips the full width,
            // so the corners are painted twice with the same paint; nothing is painted until
            // setPaddingColor has been called once.
            canvas.drawRect(0, 0, getPaddingLeft(), height, mPaddingPaint);
            canvas.drawRect(width - getPaddingRight(), 0, width, height, mPaddingPaint);
            canvas.drawRect(0, 0, width, getPaddingTop(), mPaddingPaint);
            canvas.drawRect(0, height - getPaddingBottom(), width, height, mPaddingPaint);
        }
        // Children draw after the strips, so a child that overlaps the padding covers the color.
        super.dispatchDraw(canvas);
    }
}
