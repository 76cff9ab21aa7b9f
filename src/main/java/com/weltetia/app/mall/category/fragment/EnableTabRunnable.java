/*
 * Sets the recommend fragment's stored footer view back to enabled, skipping the call when the
 * category host instance is gone or no footer view is stored yet.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.JDNewCategoryFragment;

final class EnableTabRunnable implements Runnable {

    final RecommendL2CategoryFragment.LoadTask owner;

    EnableTabRunnable(RecommendL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        if ((JDNewCategoryFragment.getInstance() != null) && (owner.outer.footerView != null))
            owner.outer.footerView.setEnabled(true);
    }

}
