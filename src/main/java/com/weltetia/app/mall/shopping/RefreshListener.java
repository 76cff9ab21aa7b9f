/*
 * Pull-to-refresh handler for the cart list. Each refresh logs a Shopcart_Refresh_Auto click,
 * writes a debug line when logging is on, and asks the presenter to reload the cart with code 15.
 */
package com.weltetia.app.mall.shopping;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.cart.CartRecyclerView;
import com.weltetia.corelib.utils.Log;

//购物车刷新监听器
class RefreshListener
        implements PullToRefreshBase.OnRefreshListener<CartRecyclerView> {
    final JDShoppingCartFragment fragment;

    RefreshListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onRefresh(PullToRefreshBase<CartRecyclerView> refreshView) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onRefresh -->> ");
        }
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_Refresh_Auto", "", fragment, "");
        fragment.getPresenter().loadCart(15);
    }
}
