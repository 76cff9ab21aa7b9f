/*
 * Adds a 7dp left inset before the first item and a 7dp right inset after the last item of a
 * RecyclerView, with no offset for the items in between.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 画廊布局item decoration
 */
public class ItemDecor extends RecyclerView.ItemDecoration{
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();
        // With a single item, position 0 is also the last position. The first branch wins, so only
        // the left inset is applied.
        if (pos == 0) {
            outRect.set(DPIUtil.dip2px(7f), 0, 0, 0);
        } else if (pos == totalCount - 1) {
            outRect.set(0, 0, DPIUtil.dip2px(7f), 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
