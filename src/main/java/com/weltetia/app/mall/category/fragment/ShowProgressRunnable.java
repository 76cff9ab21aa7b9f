/*
 * Shows the ordinary fragment's progress bar and hides its empty view, so loading replaces any
 * earlier error state.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;

final class ShowProgressRunnable implements Runnable {

    final OrdinaryL2CategoryFragment outerFragment;

    ShowProgressRunnable(OrdinaryL2CategoryFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public void run() {
        this.outerFragment.mProgressBar.setVisibility(View.VISIBLE);
        this.outerFragment.emptyView.setVisibility(View.GONE);
    }
}
