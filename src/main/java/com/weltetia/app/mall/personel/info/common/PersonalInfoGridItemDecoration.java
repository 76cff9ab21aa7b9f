/*
 * Adds spacing around the cells of a grid list. The outer top and bottom edges get double the
 * space used between rows. getItemOffsets asks the layout manager for the span count, then uses
 * the row tests to choose one of four padding layouts for each position. When the layout manager
 * is not a GridLayoutManager, both row tests return false, and every item gets the between-rows
 * layout.
 */
package com.weltetia.app.mall.personel.info.common;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.jdsdk.utils.DPIUtil;

public class PersonalInfoGridItemDecoration extends RecyclerView.ItemDecoration {
    public final int divider = DPIUtil.dip2px(5);

    public PersonalInfoGridItemDecoration() {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * Returns -1 for other layout managers. The row tests only use spanCount inside their
     * GridLayoutManager branch, so -1 never reaches the modulo.
     */
    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // a full last row holds spanCount items
            childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
            if (pos >= childCount)
                return true;
        }
        return false;
    }

    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return pos < spanCount;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        // When there is only one row, an item is in both the first and last row, so it gets the
        // double edge space at top and bottom.
        if (isLastRow(parent, itemPosition, spanCount, childCount) && isFirstRow(parent, itemPosition, spanCount, childCount)) {
            // Every cell gets the divider on its left and right, so neighbouring columns end up 2
            // × divider apart while the outer edges get one divider.
            outRect.set(divider, divider * 2, divider, divider * 2);
        } else if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(divider, divider, divider, divider * 2);
        } else if (isFirstRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(divider, divider * 2, divider, 0);
        } else {
            // Inner rows only pad their top, so the space between two rows is one divider.
            outRect.set(divider, divider, divider, 0);
        }
    }
}
