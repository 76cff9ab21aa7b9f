/*
 * Tells the grid layout how many columns each follow-feed position spans, asking the fragment's
 * adapter which positions are full width.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * 返回item所占的单元格数
 */
final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FollowFragment fragment;
    final GridLayoutManager layoutManager;

    SpanSizeLookup(FollowFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Full-span positions take every column; e.g. with a span count of 2 they get 2, and other
        // items get 1, so two of those share a row.
        return fragment.adapter.isFullSpan(position) ? layoutManager.getSpanCount() : 1;
    }

}
