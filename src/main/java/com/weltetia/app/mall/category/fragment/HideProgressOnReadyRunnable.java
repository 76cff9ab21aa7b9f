/*
 * Hides the recommend fragment's progress bar when run. It returns early and leaves the bar as it
 * is when no category host instance exists.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;

import com.weltetia.app.mall.category.JDNewCategoryFragment;

final class HideProgressOnReadyRunnable implements Runnable {

    final RecommendL2CategoryFragment.LoadTask owner;

    HideProgressOnReadyRunnable(RecommendL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        if (JDNewCategoryFragment.getInstance() == null)
            return;
        owner.outer.mProgressBar.setVisibility(View.GONE);
    }
}
