/*
 * Spaces the items of the scrolling ad list: 10 dp before the first item, 5 dp between items and
 * 10 dp after the last, with the last index taken from the view's size field.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.weltetia.jdsdk.utils.DPIUtil;

class ScrollAdsItemDecoration extends RecyclerView.ItemDecoration {
    final BabelScrollAdsView view;

    ScrollAdsItemDecoration(BabelScrollAdsView babelScrollAdsView) {
        this.view = babelScrollAdsView;
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (itemPosition == 0) {
            outRect.left = DPIUtil.dip2px(10.0f);
        }
        if (itemPosition > 0) {
            outRect.left = DPIUtil.dip2px(5.0f);
        }
        // With a single item, index 0 gets both 10 dp edges.
        if (itemPosition == this.view.size - 1) {
            outRect.right = DPIUtil.dip2px(10.0f);
        }
    }
}
