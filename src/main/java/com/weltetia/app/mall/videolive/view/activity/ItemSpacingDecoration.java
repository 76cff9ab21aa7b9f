/*
 * RecyclerView asks for each child's offsets on every layout, and this decoration sets only the
 * top edge, leaving the row at adapter position 0 flush.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * The flash-sale preview's goods list: a 1dp gap above every row after the header.
 */
class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final Context context;

    ItemSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default sets the reused rect to zero, so rows that get no gap lose any offset from
        // before.
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed reports NO_POSITION (-1), so it gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            // Converts 1dp to pixels for the screen's density.
            outRect.top = DPIUtil.dip2px(1);
        }
    }
}
