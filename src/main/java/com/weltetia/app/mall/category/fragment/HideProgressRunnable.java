/*
 * Hides the recommend fragment's progress bar when run. The bar stays as it is if the category
 * host instance has gone, so nothing runs on a missing host.
 */
package com.weltetia.app.mall.category.fragment;

import android.view.View;

import com.weltetia.app.mall.category.JDNewCategoryFragment;

final class HideProgressRunnable implements Runnable {

    final RecommendL2CategoryFragment.LoadTask owner;

    HideProgressRunnable(RecommendL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        if (JDNewCategoryFragment.getInstance() == null)
            return;
        owner.outer.mProgressBar.setVisibility(View.GONE);
    }

}
