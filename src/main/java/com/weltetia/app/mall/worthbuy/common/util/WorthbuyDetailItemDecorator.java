/*
 * Sets spacing for items in a WorthbuyDetailAdapter list according to each item's view type, and
 * adds nothing for any other adapter. Type 11003 items get grid gutters worked out from their span
 * position and size; types 11000, 11001 and 11007 get no top gap; all other types get a small top
 * gap.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyDetailAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 汇购详情列表的间距装饰
 */
public class WorthbuyDetailItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * TOP is 2dp, used for default types, and spacing is 3dp, used for grid items; both are
     * converted to px once, when the class loads.
     */
    private static final int TOP = DPIUtil.dip2px(2);
    private static final int spacing = DPIUtil.dip2px(3);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() != null) {
            // These defaults describe a two-column grid with the item in the first column. They
            // are kept when the layout manager is not a GridLayoutManager.
            int spanCount = 2;
            int spanSize = 1;
            int spanIndex = 0;

            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position);
                spanIndex = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(position, spanCount);
            }

            if (parent.getAdapter() instanceof WorthbuyDetailAdapter) {
                switch (parent.getAdapter().getItemViewType(position)) {
                    case 11000:
                    case 11001:
                    case 11007:
                        outRect.top = 0;
                        break;

                    case 11003:
                        outRect.top = spacing;
                        // Inner edges get half the spacing and outer edges the full spacing, so
                        // two neighbouring cells add up to one full gap. With spacing 6 px in two
                        // columns, the left cell gets left 6 and right 3, and the right cell gets
                        // left 3 and right 6. Items spanning more than one column get full spacing
                        // on both sides.
                        if (spanIndex != 0 && spanSize == 1){
                            outRect.left = spacing / 2;
                        }else{
                            outRect.left = spacing;
                        }

                        if (spanIndex != (spanCount - 1) && spanSize == 1) {
                            outRect.right = spacing / 2;
                        } else {
                            outRect.right = spacing;
                        }
                        break;

                    default:
                        outRect.top = TOP;
                        break;
                }
            }
        }
    }
}
