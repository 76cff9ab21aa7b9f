/*
 * Lays visible children out left to right and wraps to a new row when the next child would pass
 * the right padding edge. onMeasure measures each child, keeps one shared row height (the tallest
 * child so far plus vertical spacing) and counts rows to size the view. onLayout repeats the same
 * wrapping walk and places children using that stored row height, so it relies on onMeasure having
 * run first. A positive maxRows stops rows from being added past that count.
 */
package com.weltetia.app.mall.shopping.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

public class PDFlowLayout extends ViewGroup {
	/**
	 * -1 means no row cap; any other value limits how many rows get positions.
	 */
	private int maxRows = -1;
    private int horizontalSpacing = DPIUtil.dip2px(15);
    private int verticalSpacing = DPIUtil.dip2px(15);
    /**
     * Row height handed from onMeasure to onLayout, so every row gets the same height.
     */
    private int mHeight = 0;
    public PDFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PDFlowLayout(Context context) {
        super(context);
    }
    @Override
    
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);
        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int lines = 0;
        int specModeWidth = MeasureSpec.AT_MOST;
        final int count = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // A child gets a height bound only when the parent gives AT_MOST; under EXACTLY or
        // UNSPECIFIED it picks its own height.
        int specModeHeight = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeight = 0;// 避免多次调用时高度被累加
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, specModeWidth), specModeHeight);
            final int childw = child.getMeasuredWidth();
            mHeight = Math.max(mHeight,child.getMeasuredHeight()+verticalSpacing);

            // Example with 300px of content width, 100px children and 15px spacing: children at
            // left 0 and 115 fit, but a third would end at 330, so it wraps and each row holds
            // two.
            if (left + childw > width + getPaddingLeft()) {
                lines++;
                if (maxRows == -1 || (maxRows != -1 && lines < maxRows)) {
                    top += (mHeight);
                    left = getPaddingLeft();
                }
            }
            left += childw + horizontalSpacing;
        }
        // top still marks the start of the last row, so one row height is added; under EXACTLY, or
        // when the rows overflow an AT_MOST bound, the available height is used instead.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            top += mHeight;
        }
       else if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && top+mHeight < height) {
        	   top +=mHeight;
       }
       else {
           top = height + getPaddingTop();
       }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), top + getPaddingBottom());
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lines =0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            if (left + childw > width + getPaddingLeft()) {
                lines++;
                left = getPaddingLeft();
                top += mHeight;
            }
            // Once the row count reaches maxRows, this child and every later one gets no layout
            // call.
            if (maxRows != -1 && lines >= maxRows) {
            	return ;
            }
            child.layout(left, top, left + childw, top + childh);
            left += horizontalSpacing + childw;
        }
    }

}
