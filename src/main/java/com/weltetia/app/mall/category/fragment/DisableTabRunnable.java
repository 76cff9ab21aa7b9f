/*
 * Disables the recommend fragment's stored footer view, doing nothing when the category host
 * instance is gone or no footer has been recorded yet.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.JDNewCategoryFragment;

final class DisableTabRunnable implements Runnable {

    final RecommendL2CategoryFragment.LoadTask owner;

    DisableTabRunnable(RecommendL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        if ((JDNewCategoryFragment.getInstance() != null) && (owner.outer.footerView != null))
            owner.outer.footerView.setEnabled(false);
    }

}
