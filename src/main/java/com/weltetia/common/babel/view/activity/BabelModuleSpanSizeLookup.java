/*
 * Sets grid column spans for a BabelModuleFragment's list by asking its adapter at each position.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.GridLayoutManager;

final class BabelModuleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    final BabelModuleFragment fragment;
    final GridLayoutManager manager;

    BabelModuleSpanSizeLookup(BabelModuleFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Items the adapter marks as single span take one column, and all others fill the row:
        // with a span count of 2, they get 2.
        return fragment.adapter.isSingleSpan(position) ? 1 : manager.getSpanCount();
    }
}
