/*
 * Grid span rule for the follow list: positions the adapter marks as single span take one column,
 * and all others stretch across the full span count.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.GridLayoutManager;

class FollowSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    final FollowFragment fragment;
    final GridLayoutManager layoutManager;

    FollowSpanSizeLookup(FollowFragment fragment, GridLayoutManager gridLayoutManager) {
        this.fragment = fragment;
        layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        boolean shouldShowCard = fragment.adapter.isSingleSpan(position);
        // Example: with a span count of 2, a single-span item takes half a row and any other item
        // takes the whole row.
        return shouldShowCard ? 1 : layoutManager.getSpanCount();
    }
}
