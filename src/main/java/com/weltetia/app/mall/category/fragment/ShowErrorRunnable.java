/*
 * Shows the error state for the ordinary list by hiding the progress bar and the list and showing
 * the empty view.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;

import com.weltetia.app.mall.R;

final class ShowErrorRunnable implements Runnable {

    final OrdinaryL2CategoryFragment.LoadTask owner;

    ShowErrorRunnable(OrdinaryL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        this.owner.outer.mProgressBar.setVisibility(View.GONE);
        this.owner.outer.mListView.setVisibility(View.GONE);
        this.owner.outer.emptyView.setVisibility(View.VISIBLE);
        // The background is set only while the fragment is added; the visibility changes above
        // happen regardless.
        if (this.owner.outer.isAdded()) {
            this.owner.outer.emptyBackground
                    .setBackgroundResource(R.drawable.y_03);
        }
    }
}
