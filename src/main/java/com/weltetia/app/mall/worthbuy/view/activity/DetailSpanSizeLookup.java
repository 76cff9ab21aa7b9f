/*
 * Sets grid cell widths for the detail list so that items of one type sit side by side, while
 * every other item spans the whole row.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.GridLayoutManager;

final class DetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final WorthbuyDetailActivity activity;
    final GridLayoutManager layoutManager;

    DetailSpanSizeLookup(WorthbuyDetailActivity activity, GridLayoutManager layoutmanager)
    {
        super();
        this.activity = activity;
        layoutManager = layoutmanager;
    }

    @Override
    public final int getSpanSize(int position)
    {
        // items of view type 11003 take a single span, all others the full row
        if (activity.detailAdapter.getItemViewType(position) == 11003)
            return 1;
        // With a span count of 2, two type-11003 items share a row, and any other item takes both
        // spans.
        return layoutManager.getSpanCount();
        
    }
}
