/*
 * Makes header items in the right-hand grid fill a whole row while every other item takes one
 * column, by asking the adapter whether a position is a header.
 */
package com.weltetia.common.babel.view.view;

import android.support.v7.widget.GridLayoutManager;

import com.weltetia.common.babel.view.adapter.BabelCategoryRightAdapter;

/**
 * 右侧数据分割
 */
class CategoryRightSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    
    final BabelCategoryLeftRight categoryView;
    final BabelCategoryRightAdapter rightAdapter;
    final GridLayoutManager layoutManager;

    CategoryRightSpanSizeLookup(BabelCategoryLeftRight categoryView
            , BabelCategoryRightAdapter rightAdapter
            , GridLayoutManager layoutManager) {
        this.categoryView = categoryView;
        this.rightAdapter = rightAdapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with a span count of 3, a header returns 3 and fills its row, while each other
        // item returns 1, so three of them share a row; the count is read on every call.
        return rightAdapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
