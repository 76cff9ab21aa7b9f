/*
 * Starts a cart sync when the user pulls to refresh the fragment's PullScrollView.
 */
package com.weltetia.app.mall.shopping;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.corelib.utils.Log;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<PullScrollView> {
    final JDShoppingCartFragment fragment;

    PullRefreshListener(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    /**
     * Requests sync type 4, the type for which EmptyListRefreshTask refreshes the recommendation
     * view instead of hiding loading or showing retry.
     */
    public final void onRefresh(PullToRefreshBase<PullScrollView> pullToRefreshBase) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onRefresh -->> empty ");
        }
        ((ShopCartPresenter) this.fragment.getPresenter()).syncCartData(4);
    }
}
