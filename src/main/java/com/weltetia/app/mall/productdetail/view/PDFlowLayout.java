/*
 * Lays out children left to right and wraps onto a new row when the next child would pass the
 * content width. Children are spaced PAD_H apart, and every row has the same pitch, mHeight, which
 * is the tallest child's height plus PAD_V. onMeasure computes mHeight and the total height.
 * onLayout reuses that mHeight, so it relies on a measure pass having run first. maxRows
 * optionally caps the number of rows.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

public class PDFlowLayout extends ViewGroup {
    /**
     * -1 means no limit; otherwise rows with index maxRows or higher are neither counted in the
     * height nor laid out.
     */
    private int maxRows = -1;
    /**
     * Shared row pitch, written in onMeasure and read in onLayout.
     */
    private int mHeight;
    /**
     * Defaults are 15dp; setSpace replaces them with raw pixel values and does no dp conversion.
     */
    private int PAD_H = DPIUtil.dip2px(15);
    private int PAD_V = DPIUtil.dip2px(15);

    public PDFlowLayout(Context context) {
        super(context);
    }

    public PDFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpace(int horiSpace, int verSpace) {
        PAD_H = horiSpace;
        PAD_V = verSpace;
    }

    public void setMaxRows(int m) {
        maxRows = m;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
                - getPaddingBottom();
        int count = getChildCount();
        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();
        int rowCount = 0;
        // Children are bounded by the available height only when the parent is AT_MOST; in any
        // other mode they measure unconstrained.
        int childHeightSpec = MeasureSpec.UNSPECIFIED;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        mHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), childHeightSpec);
            int childWidth = child.getMeasuredWidth();
            mHeight = Math.max(mHeight, child.getMeasuredHeight() + PAD_V);
            // lineWidth starts at paddingLeft, so it is compared against width plus paddingLeft.
            // Example: content width 300, padding 10, lineWidth 250, child 70 gives 320 > 310, so
            // the child wraps.
            if (lineWidth + childWidth > widthSize + getPaddingLeft()) {
                rowCount++;
                // With maxRows 2, the first wrap (rowCount 1) starts a new row. The second wrap
                // (rowCount 2) neither resets lineWidth nor adds height, so overflow children do
                // not grow the view.
                if (maxRows == -1 || (maxRows != -1 && rowCount < maxRows)) {
                    lineWidth = getPaddingLeft();
                    lineHeight += mHeight;
                }
            }
            lineWidth += childWidth + PAD_H;
        }
        int wantedHeight = 0;
        // UNSPECIFIED takes the full content height. AT_MOST takes the content height only if it
        // is below the available size, otherwise it clamps. EXACTLY uses the given size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            wantedHeight = lineHeight + mHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                && (lineHeight + mHeight < heightSize)) {
            wantedHeight = lineHeight + mHeight;
        } else {
            wantedHeight = heightSize + getPaddingTop();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), wantedHeight + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        final int count = getChildCount();
        int curLeft = getPaddingLeft();
        int curTop = getPaddingTop();
        int curRight = 0;
        int curBottom = 0;
        int rowCount = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, but each row advances by the final mHeight.
            if (curLeft + childWidth > width + getPaddingLeft()) {
                rowCount++;
                curLeft = getPaddingLeft();
                curTop += mHeight;
            }
            if (maxRows == -1 || (maxRows != -1 && rowCount < maxRows)) {
                curBottom = curTop + childHeight;
                curRight = curLeft + childWidth;
                child.layout(curLeft, curTop, curRight, curBottom);
                curLeft += childWidth + PAD_H;
            } else {
                // Stops at the first child that falls into row maxRows, so neither it nor any
                // later child is positioned.
                return;
            }

        }

    }
}
