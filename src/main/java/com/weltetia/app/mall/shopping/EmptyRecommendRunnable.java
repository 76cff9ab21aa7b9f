/*
 * Fills or refreshes the recommendation view shown when the cart is empty. The presenter's
 * auto-check flag picks the path: while it is set, the view is attached and initialised once and
 * the flag is cleared, so later runs only refresh it.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.corelib.utils.Log;

class EmptyRecommendRunnable implements Runnable {
    final JDShoppingCartFragment fragment;

    EmptyRecommendRunnable(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.fragment.getPresenter().getAutoCheck()) {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " run ---> getIsFirstRequestEmptyRec : ");
            }
            // Android rejects adding a view that already has a parent, so this branch relies on
            // the flag being cleared below after the first run.
            this.fragment.noDataContent.addView(this.fragment.recommendPageView);
            this.fragment.recommendPageView.init(
                    ((JDShoppingCartFragment) this.fragment).thisActivity,
                    this.fragment.emptyScrollView,
                    6, null,
                    true);
            this.fragment.getPresenter().setAutoCheck(Boolean.valueOf(false));
            return;
        }
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " run --->  refresh : ");
        }
        this.fragment.recommendPageView.refresh();
    }
}
