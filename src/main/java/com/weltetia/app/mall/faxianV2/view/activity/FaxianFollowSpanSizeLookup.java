/*
 * Span lookup for the follow grid that makes list items narrow and every other item full width.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.GridLayoutManager;

class FaxianFollowSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FaxianFollowActivity activity;
    final GridLayoutManager manager;

    FaxianFollowSpanSizeLookup(final FaxianFollowActivity activity, final GridLayoutManager manager) {
        super();
        this.activity = activity;
        this.manager = manager;
    }

    // Single-span items take one cell, all others the full row.
    @Override
    public int getSpanSize(final int position) {
        // For example, with a span count of 2, a list item fills half a row and any other item
        // fills the whole row.
        return this.activity.followAdapter.isListItemAt(position) ? 1 : this.manager.getSpanCount();
    }
}
