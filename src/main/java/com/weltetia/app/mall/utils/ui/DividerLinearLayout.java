/*
 * A LinearLayout that paints a divider drawable between its children by reserving room for it as a
 * child margin during measurement, then drawing into that margin in onDraw. The constructor reads
 * the divider padding and show-dividers mode from the theme's tab indicator style.
 * setDividerDrawable stores the drawable and its intrinsic size. measureChildWithMargins turns
 * that size into a top or left margin, and onDraw finds the same gap from each child's edge minus
 * that margin. hasVisibleChildBefore decides which children get a gap, so measurement and drawing
 * stay in step.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;

final class DividerLinearLayout extends LinearLayout {

    /**
     * Intrinsic divider height, or 0 when there is no drawable; used both as the reserved margin
     * and as the drawn thickness in vertical orientation.
     */
    private int dividerHeight;
    /**
     * Inset in pixels applied at both ends of each divider, across the layout's cross axis.
     */
    private int dividerPadding;
    /**
     * Bit flags from showDividers; only SHOW_DIVIDER_MIDDLE is tested.
     */
    private int dividerMode;
    private int mDividerWidth;
    private Drawable mDivider;
    /**
     * The order matters: the constructor reads TypedArray index 1 as showDividers and index 2 as
     * dividerPadding.
     */
    private static final int[] dividerAttrs = {
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
    };

    public DividerLinearLayout(Context context, int edgePadding) {
        super(context);
        // No AttributeSet is passed, so values come only from the style that the theme's
        // vpiTabPageIndicatorStyle attribute points to; the array is recycled once both values are
        // read.
        TypedArray ta = context.obtainStyledAttributes(null, dividerAttrs, R.attr.vpiTabPageIndicatorStyle, 0);
        try {
            // If the value cannot be read as a dimension, the padding falls back to 0.
            dividerPadding = ta.getDimensionPixelSize(2, 0);
        } catch (Exception e) {
            dividerPadding = 0;
        }
        // Defaults to 0, meaning no flags, in which case no child gets a divider gap.
        dividerMode = ta.getInteger(1, 0);
        ta.recycle();
    }

    @Override
    public void setDividerDrawable(Drawable dividerDrawable) {
        boolean needsInvalidate = false;

        // Setting the same instance again is a no-op, which avoids a needless relayout.
        if (dividerDrawable != mDivider) {
            mDivider = dividerDrawable;

            if (dividerDrawable != null) {
                // Drawables without an intrinsic size report -1 here.
                mDividerWidth = dividerDrawable.getIntrinsicWidth();
                dividerHeight = dividerDrawable.getIntrinsicHeight();
            } else {
                mDividerWidth = 0;
                dividerHeight = 0;
            }

            // 没有分割线时无需绘制
            needsInvalidate = dividerDrawable == null;

            // ViewGroups skip onDraw by default; clearing the flag when a drawable exists is what
            // lets the dividers paint.
            setWillNotDraw(needsInvalidate);
            // Relayout makes measureChildWithMargins write the new size into the children's
            // margins.
            requestLayout();
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // LinearLayout calls this for each child it measures; the divider size is written directly
        // into the child's LayoutParams, replacing any margin set there.
        int index = indexOfChild(child);
        int orientation = getOrientation();
        final LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
        // Example with middle mode: children A (GONE), B and C; B gets no top margin because its
        // only predecessor is GONE, while C gets dividerHeight.
        if (hasVisibleChildBefore(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = mDividerWidth;
            }
        }

        final int count = getChildCount();
        if (index == count - 1 && hasVisibleChildBefore(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = mDividerWidth;
            }
        }

        // super measures with the adjusted margins, so the gap counts toward the layout's size.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDivider != null) {
            if (getOrientation() == VERTICAL) {
                final int count = getChildCount();
                View child;
                for (int i = 0; i < count; i++) {
                    child = getChildAt(i);

                    // This uses the same test as measurement, so a divider is drawn only where a
                    // gap was reserved.
                    if (child != null && child.getVisibility() != GONE && hasVisibleChildBefore(i)) {
                        final LayoutParams params = (LinearLayout.LayoutParams) child
                                .getLayoutParams();
                        // Subtracting the margin gives the start of the reserved gap: a child top
                        // of 120 with a margin of 2 draws the divider from 118 to 120.
                        final int top = child.getTop() - params.topMargin;
                        drawHorizontalDivider(canvas, top);
                    }
                }
                if (hasVisibleChildBefore(count)) {
                    child = getChildAt(count - 1);
                    int bottom;
                    if (child == null) {
                        bottom = getHeight() - getPaddingBottom() - dividerHeight;
                    } else {
                        bottom = child.getBottom();
                    }
                    drawHorizontalDivider(canvas, bottom);
                }
            } else {
                final int count = getChildCount();
                View child;
                for (int i = 0; i < count; i++) {
                    child = getChildAt(i);

                    if (child != null && child.getVisibility() != GONE && hasVisibleChildBefore(i)) {
                        final LayoutParams params = (LinearLayout.LayoutParams) child
                                .getLayoutParams();
                        final int left = child.getLeft() - params.leftMargin;
                        drawVerticalDivider(canvas, left);
                    }
                }
                if (hasVisibleChildBefore(count)) {
                    child = getChildAt(count - 1);
                    int right;
                    if (child == null) {
                        right = getWidth() - getPaddingRight() - mDividerWidth;
                    } else {
                        right = child.getRight();
                    }
                    drawVerticalDivider(canvas, right);
                }
            }
        }
        // super.onDraw runs after the dividers; children are drawn later in dispatchDraw, on top.
        super.onDraw(canvas);
    }

    /**
     * Spans the width minus padding and dividerPadding on each side: for width 300, padding 10 and
     * dividerPadding 5, the divider runs from 15 to 285.
     */
    private void drawHorizontalDivider(Canvas canvas, int top) {
        mDivider.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        mDivider.draw(canvas);
    }

    /**
     * Spans the height minus top and bottom padding and dividerPadding, with mDividerWidth as its
     * thickness.
     */
    private void drawVerticalDivider(Canvas canvas, int left) {
        mDivider.setBounds(left, getPaddingTop() + dividerPadding, left
                + mDividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        mDivider.draw(canvas);
    }

    /**
     * Checks whether a visible child view exists before the initial index
     * (not included in the check).
     *
     * @param initialIndex The start index.
     * @return True if there is currently a visible view, False if not.
     */
    private boolean hasVisibleChildBefore(int initialIndex) {
        // Draw a divider only if the initial index is not the very first child or past the last child
        if (initialIndex != 0 && initialIndex != getChildCount()) {
            // If the dividerMode contains the SHOW_DIVIDER_MIDDLE flag
            if ((dividerMode & SHOW_DIVIDER_MIDDLE) != 0) {
                // Loop from the initial index back to the start
                for (int i = initialIndex - 1; i >= 0; i--) {
                    // Return true if there is even a single visible View found
                    if (getChildAt(i).getVisibility() != GONE) {
                        // Only the nearest earlier child that is not GONE matters; INVISIBLE
                        // children still count as visible.
                        return true;
                    }
                }
            }

        }
        // By default return false as the visible child does not exist
        return false;
    }

}
