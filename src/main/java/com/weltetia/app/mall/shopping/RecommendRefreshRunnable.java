/*
 * Shows or refreshes the recommendation page in the empty cart area: while the presenter's
 * auto-refresh flag is set, the view is added to the no-data container and initialised with the
 * scroll view, and later runs only refresh it.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.corelib.utils.Log;

final class RecommendRefreshRunnable implements Runnable {
    final JDShoppingCartFragment fragment;

    RecommendRefreshRunnable(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override
    public final void run() {
        if (((ShopCartPresenter) this.fragment.getPresenter()).getAutoRefresh()) {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " run ---> getIsFirstRequestEmptyRec : ");
            }
            this.fragment.cartNoDataContent.addView(this.fragment.recommendPageView);
            // The flag is cleared right after the add, so later runs take the refresh path;
            // Android throws when a view that already has a parent is added again.
            this.fragment.recommendPageView.init(this.fragment.thisActivity, this.fragment.scrollView, 6, null, true);
            ((ShopCartPresenter) this.fragment.getPresenter()).setAutoRefresh(false);
            return;
        }
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " run --->  refresh : ");
        }
        this.fragment.recommendPageView.refresh();
    }
}
