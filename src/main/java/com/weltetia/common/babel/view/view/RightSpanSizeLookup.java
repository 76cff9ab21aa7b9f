/*
 * Sets the span rule for the right-hand grid: header positions take the whole row, and every other
 * item takes one span.
 */
package com.weltetia.common.babel.view.view;

import android.support.v7.widget.GridLayoutManager;

import com.weltetia.common.babel.view.adapter.BabelCategoryRightAdapter;

final class RightSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BabelCategoryLeftRight right;
    final BabelCategoryRightAdapter adapter;
    final GridLayoutManager manager;

    RightSpanSizeLookup(BabelCategoryLeftRight right, BabelCategoryRightAdapter adapter,
                        GridLayoutManager layoutManager) {
        this.right = right;
        this.adapter = adapter;
        this.manager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, a header returns 3 and stands alone, while items return 1 and
        // fill three per row.
        return adapter.isHeader(position) ? manager.getSpanCount() : 1;
    }
}
