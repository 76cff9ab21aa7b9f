/*
 * Shows the product screen of the ProductsStateOwner's activity by making the progress and content
 * views visible and hiding the no-data view, undoing what the empty and error runnables do.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class ShowProductsRunnable implements Runnable {
    final ProductsStateOwner owner;

    ShowProductsRunnable(ProductsStateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.progressView.setVisibility(View.VISIBLE);
        owner.activity.contentView.setVisibility(View.VISIBLE);
        owner.activity.mNoDataView.setVisibility(View.GONE);
    }
}
