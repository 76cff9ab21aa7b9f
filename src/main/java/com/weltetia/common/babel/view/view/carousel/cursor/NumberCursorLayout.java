/*
 * Shows a carousel position as two text views side by side: the current page number, then "/" and
 * the total. createCursor builds the two views once and applies the stored color, alpha and sizes.
 * toggleCursor then rewrites only the current number. The plain setters only store style values,
 * which take effect on the next createCursor; resetTextSize also applies new sizes at once.
 */
package com.weltetia.common.babel.view.view.carousel.cursor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.common.utils.DensityUtils;

/**
 * 数字光标
 */
public class NumberCursorLayout extends LinearLayout implements CarouselCursor {

    private TextView tvCurrentPosition;
    private TextView tvTotal;
    private int textColor = Color.BLACK;  // 字体颜色
    /**
     * Sizes are pixel values, applied with COMPLEX_UNIT_PX so they are not scaled a second time.
     */
    private int cTextSize = DensityUtils.dip2px(13);  // 当前光标字号
    private int tTextSize = DensityUtils.dip2px(10);  // 总数光标字号
    private float textAlpha = 0.4f;  // 光标字体透明度

    public NumberCursorLayout(Context context) {
        this(context, null);
    }

    public NumberCursorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberCursorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lParams);
    }

    @Override
    public void createCursor(int total, boolean first) {
        // The views are created only on the first call, so repeated createCursor calls restyle the
        // same two children instead of adding more. The order of addView puts the current number
        // before the total.
        if (tvCurrentPosition == null) {
            tvCurrentPosition = new TextView(getContext());
            tvCurrentPosition.setIncludeFontPadding(false);
            addView(tvCurrentPosition);
        }
        if (tvTotal == null) {
            tvTotal = new TextView(getContext());
            tvTotal.setIncludeFontPadding(false);
            addView(tvTotal);
        }
        tvCurrentPosition.setAlpha(textAlpha);
        tvCurrentPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
        tvCurrentPosition.setTextColor(textColor);
        // The display restarts at 1 whatever position was shown before this call.
        String currPosition = "1";
        tvCurrentPosition.setText(currPosition);
        tvTotal.setAlpha(textAlpha);
        tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, tTextSize);
        tvTotal.setTextColor(textColor);
        String totals = "/" + Integer.toString(total);
        tvTotal.setText(totals);
    }

    @Override
    public void toggleCursor(int position) {
        // Before createCursor has run there is no view yet, and the call does nothing.
        if (tvCurrentPosition != null) {
            // Positions are zero-based: position 0 shows "1", so with a total of 5 the cursor
            // reads "1/5".
            String currPosition = String.valueOf(position + 1);
            tvCurrentPosition.setText(currPosition);
        }
    }

    /**
     * These setters only store values; the views pick them up on the next createCursor.
     */
    public void setTextColor(int color) { this.textColor = color; }
    public void setTextSize(int cTextSize, int tTextSize) { this.cTextSize = cTextSize; this.tTextSize = tTextSize;}
    public void setTextAlpha(float alpha) { this.textAlpha = alpha; }
    /**
     * Applies the new sizes to the existing views right away, so createCursor must have run first.
     */
    public void resetTextSize(int cTextSize, int tTextSize) {
        setTextSize(cTextSize, tTextSize);
        tvCurrentPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.cTextSize);
        tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tTextSize);
    }
}
