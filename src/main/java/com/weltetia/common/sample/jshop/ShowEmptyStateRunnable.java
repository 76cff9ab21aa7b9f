/*
 * Puts the products screen of the ProductsStateOwner's activity into its empty state. The progress
 * and content views are hidden, the no-data view is shown, and then the activity's showEmptyState
 * runs.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class ShowEmptyStateRunnable implements Runnable {
    final ProductsStateOwner owner;

    ShowEmptyStateRunnable(ProductsStateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.progressView.setVisibility(View.GONE);
        owner.activity.contentView.setVisibility(View.GONE);
        owner.activity.mNoDataView.setVisibility(View.VISIBLE);
        owner.activity.showEmptyState();
    }
}
