/*
 * Hides the filter list and its divider and shows the empty view in their place; it runs as a
 * posted task.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class EmptyViewTask implements Runnable {
    final SearchFilterFragment fragment;

    EmptyViewTask(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.filterListDivider.setVisibility(View.GONE);
        fragment.filterListView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
