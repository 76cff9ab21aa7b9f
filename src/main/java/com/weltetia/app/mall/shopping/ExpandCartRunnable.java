/*
 * Applies new cart data to the adapter and expands every group of the list. When the call is not a
 * refresh and the presenter marks groupIndex as updatable, the recommend manager is reset before
 * the update. In that case recommended products are also requested after expansion.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.adapters.CartExpandableAdapter;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.corelib.utils.Log;

class ExpandCartRunnable implements Runnable {
    final JDShoppingCartFragment fragment;
    /**
     * When true, skips both the recommend reset and the recommend request.
     */
    final boolean isRefresh;
    final int groupIndex;
    final CartResponseInfo cartInfo;
    final CartExpandableAdapter cartAdapter;
    final boolean expandAll;

    ExpandCartRunnable(JDShoppingCartFragment fragment, boolean isRefresh, int groupIndex,
            CartResponseInfo cartInfo, CartExpandableAdapter cartAdapter, boolean expandAll) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
        this.groupIndex = groupIndex;
        this.cartInfo = cartInfo;
        this.cartAdapter = cartAdapter;
        this.expandAll = expandAll;
    }

    @Override
    public void run() {
        if (!isRefresh
                && fragment.getPresenter().isUpdatableFunction(groupIndex)) {
            fragment.recommendManager.reSet();
        }
        // The adapter is updated before expanding, so getCount below sees the new groups.
        fragment.updateCartAdapter(cartInfo, cartAdapter, expandAll);
        if (fragment.shoppingListView != null) {
            int count = fragment.shoppingListView.getCount();
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " expandAllGroup ---> getCount : " + count);
            }
            // Expands each group index from 0 to count-1; with a count of 3, groups 0, 1 and 2 are
            // expanded.
            for (int i = 0; i < count; i++) {
                fragment.shoppingListView.expandGroup(i);
                if (Log.D) {
                    Log.d("JDShoppingCartFragment", " expandAllGroup ---> i : " + i);
                }
            }
            // This request sits inside the null check, so without shoppingListView the reset can
            // happen with no request following it.
            if (!isRefresh
                    && fragment.getPresenter().isUpdatableFunction(groupIndex)) {
                fragment.requestRecommendProduct();
            }
        }
    }
}
