/*
 * Sets per-item insets for a grid, so neighbouring columns share a gap of spacing while outer
 * edges get margin. Items spanning more than one column get margin on both sides and no bottom
 * space.
 */
package com.weltetia.common.channel.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 子列表之间间距设置
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int margin;
    private int bottomSpacing;

    public MarginDecoration(final int spanCount, final int spacing, final int margin, final int bottomSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.margin = margin;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int position = parent.getChildPosition(view);
        int column = 0;
        int itemCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // The span index is computed with this decoration's own spanCount, not the one held by
            // the layout manager.
            itemCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position);
            column = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(position, spanCount);
        }
        // Example with spanCount 2, spacing 10 and margin 16: column 0 gets left 16 and right 5,
        // and column 1 gets left 5 and right 16, so the gap between them is 10. Outside a
        // GridLayoutManager every item counts as column 0 with span 1.
        outRect.left = column == spanCount - 1 && itemCount == 1 ? spacing / 2 : margin;
        outRect.right = column == spanCount - 1 || itemCount != 1 ? margin : spacing / 2;
        outRect.top = 0;
        outRect.bottom = itemCount == 1 ? bottomSpacing : 0;
    }
}
