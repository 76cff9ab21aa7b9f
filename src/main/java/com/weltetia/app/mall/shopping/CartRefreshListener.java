/*
 * Handles the pull-to-refresh gesture on the cart's expandable list by asking the fragment's
 * presenter to resync cart data, passing -1. The presenter is cast to ShopCartPresenter, so the
 * fragment must supply one or the refresh fails.
 */
package com.weltetia.app.mall.shopping;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.corelib.utils.Log;

final class CartRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView>
{
    final JDShoppingCartFragment fragment;

    CartRefreshListener(JDShoppingCartFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ExpandableListView> listview)
    {
        // The message is only logged when the Log.D flag is set.
        if(Log.D) {
            Log.d("JDShoppingCartFragment", " onRefresh -->> ");
        }
        ((ShopCartPresenter)fragment.getPresenter()).syncCartData(-1);
    }
}
