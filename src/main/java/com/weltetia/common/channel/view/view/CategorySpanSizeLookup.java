/*
 * Gives header and footer rows of the category product grid the full width of the grid, while each
 * product takes one span; with a span count of 2, a header covers both columns.
 */
package com.weltetia.common.channel.view.view;

import android.support.v7.widget.GridLayoutManager;

class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChannelFloor_Category category;
    final GridLayoutManager manager;

    CategorySpanSizeLookup(ChannelFloor_Category category, GridLayoutManager manager) {
        this.category = category;
        this.manager = manager;
    }

    public int getSpanSize(int position) {
        if (this.category.productAdapter.isHeaderOrFooterPosition(position)) {
            return this.manager.getSpanCount();
        }
        return 1;
    }
}
