/*
 * Span lookup for the follow grid: positions the adapter marks as half span take one column, and
 * all others take the full row.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.GridLayoutManager;

final class FollowSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FaxianFollowActivity activity;
    final GridLayoutManager layoutManager;

    FollowSpanSizeLookup(FaxianFollowActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Example: with a span count of 2, two half-span items share one row.
        return activity.adapter.isHalfSpan(position) ? 1 : layoutManager.getSpanCount();
    }
}
