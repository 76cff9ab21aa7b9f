/*
 * Sets column sizes for the vertical SKU grid: header and footer positions span the whole row, and
 * every product takes one span.
 */
package com.weltetia.common.channel.view.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class VerticalSkusSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChannelFloor_VerticalSkusView floor;
    final RecyclerView.LayoutManager layoutManager;

    VerticalSkusSpanSizeLookup(ChannelFloor_VerticalSkusView floor, RecyclerView.LayoutManager layoutManager) {
        this.floor = floor;
        this.layoutManager = layoutManager;
    }

    public int getSpanSize(int position) {
        if (this.floor.productAdapter.isHeaderOrFooterPosition(position)) {
            // The layout manager must be a SpecialProductsGridLayoutManager, because it is cast to
            // that type to read the span count.
            return ((SpecialProductsGridLayoutManager) this.layoutManager).getSpanCount();
        }
        return 1;
    }
}
