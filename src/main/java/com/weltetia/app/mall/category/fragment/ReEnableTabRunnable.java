/*
 * Enables the recommend fragment's stored footer view again. The call is skipped when the category
 * host instance is null or no footer view has been stored.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.JDNewCategoryFragment;

final class ReEnableTabRunnable implements Runnable {

    final RecommendL2CategoryFragment.LoadTask owner;

    ReEnableTabRunnable(RecommendL2CategoryFragment.LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public void run() {
        if ((JDNewCategoryFragment.getInstance() != null) && (this.owner.outer.footerView != null))
            owner.outer.footerView.setEnabled(true);
    }

}
