/*
 * Handles a pull-to-refresh on the empty-cart scroll view. It logs when debugging, sends the
 * Shopcart_Refresh_Auto click data, and then asks the presenter to load the cart with code 4.
 */
package com.weltetia.app.mall.shopping;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.corelib.utils.Log;

class RefreshListener2 implements PullToRefreshBase.OnRefreshListener<PullScrollView> {

    final JDShoppingCartFragment fragment;

    RefreshListener2(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
    public void onRefresh(PullToRefreshBase<PullScrollView> pullToRefreshBase) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onRefresh -->> empty ");
        }
        CartHelper.sendClickData(
                ((JDShoppingCartFragment) this.fragment).thisActivity,
                "Shopcart_Refresh_Auto", "", this.fragment, "");
        this.fragment.getPresenter().loadCart(4);
    }
}
