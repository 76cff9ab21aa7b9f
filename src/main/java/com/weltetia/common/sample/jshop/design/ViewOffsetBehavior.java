/*
 * Keeps one ViewOffsetHelper per child, created on the first onLayoutChild. Offsets requested
 * before then are held as pending, passed to the helper right after that layout and cleared, so
 * they are handed over once.
 */
package com.weltetia.common.sample.jshop.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private ViewOffsetHelper offsetHelper;

    /**
     * Zero means nothing is pending, so a request of 0 before the first layout is not replayed.
     */
    private int pendingTopAndBottomOffset = 0;
    private int pendingLeftAndRightOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // First let lay the child out
        parent.o(child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        offsetHelper.Xt();

        if (pendingTopAndBottomOffset != 0) {
            offsetHelper.iP(pendingTopAndBottomOffset);
            pendingTopAndBottomOffset = 0;
        }
        if (pendingLeftAndRightOffset != 0) {
            offsetHelper.ja(pendingLeftAndRightOffset);
            pendingLeftAndRightOffset = 0;
        }

        return true;
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (offsetHelper != null) {
            return offsetHelper.iP(offset);
        } else {
            // Saved for the next layout; false is returned because nothing was applied yet.
            pendingTopAndBottomOffset = offset;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        // Reads 0 until the first layout has created the helper.
        return offsetHelper != null ? offsetHelper.WS() : 0;
    }

}
