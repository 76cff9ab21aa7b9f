/*
 * Splits its text between itself and an optional remainderView: on the first draw it measures up
 * to 100 character widths, keeps the leading characters that fit the content width, and hands the
 * rest to remainderView. Once offset is no longer -1, later draws skip the split.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字不分割的TextView
 */
public class NoWordSegmentationTextView extends TextView {
    public int offset = -1;
    private float[] charWidths = new float[100];
    private int maxWidth = -1;
    public TextView remainderView;

    public NoWordSegmentationTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public NoWordSegmentationTextView(Context context, AttributeSet attr, int defstyle) {
        super(context, attr, defstyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int length = text.length();
        if (offset == -1 && length != 0) {
            getPaint().getTextWidths(length > 100 ? text.toString().substring(0, 100) : text.toString(), charWidths);
            if (maxWidth == -1) {
                maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
            float width = 0;
            int measured = Math.min(length, charWidths.length);
            // offset is pre-incremented before each add, so a stop on overflow leaves it on the
            // first character that did not fit, e.g. maxWidth 25 and widths 10,10,10 stop at
            // offset 2, keeping two characters.
            while (width <= maxWidth && offset < (measured - 1)) {
                width += charWidths[++offset];
            }
            // Every measured character fit, so step past the last one to turn offset into a count.
            if (width <= maxWidth) {
                offset++;
            }
            if (remainderView != null) {
                remainderView.setText(text.subSequence(offset, length));
            }
            setText(text.subSequence(0, offset));
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        remainderView = null;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (remainderView != null) remainderView.setTextColor(color);
    }
}
