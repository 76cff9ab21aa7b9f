/*
 * Spaces items in the scroll ads list: 10 dp before the first item, 5 dp before each later one,
 * and 10 dp after the last. The last index comes from the view's size field.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.weltetia.jdsdk.utils.DPIUtil;

final class ScrollAdsItemDecoration extends RecyclerView.ItemDecoration {
    final BabelScrollAdsView scrollAdsView;

    ScrollAdsItemDecoration(BabelScrollAdsView view) {
        this.scrollAdsView = view;
    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (itemPosition == 0) {
            outRect.left = DPIUtil.dip2px(10.0F);
        }

        if (itemPosition > 0) {
            outRect.left = DPIUtil.dip2px(5.0F);
        }

        // With a single item (size 1), position 0 gets 10 dp on both sides.
        if (itemPosition == this.scrollAdsView.size - 1) {
            outRect.right = DPIUtil.dip2px(10.0F);
        }

    }
}
