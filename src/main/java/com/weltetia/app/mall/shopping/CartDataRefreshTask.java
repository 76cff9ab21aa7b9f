/*
 * Applies new cart data to the fragment and then expands every group of the list. Unless
 * keepRecommend is set, and only when ShopCartPresenter.isSelectableType(syncType) is true, the
 * recommendation manager is reset before the update. In that same case smart recommendations are
 * started again after the groups are expanded, so recommendations follow the new cart contents.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.adapter.ShoppingCartExpandableAdapter;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.corelib.utils.Log;

final class CartDataRefreshTask implements Runnable {
    final CartResponseInfo cartResponseInfo;
    final ShoppingCartExpandableAdapter adapter;
    final boolean keepRecommend;
    final boolean selectOn;
    final int syncType;
    final JDShoppingCartFragment fragment;

    CartDataRefreshTask(JDShoppingCartFragment jDShoppingCartFragment, boolean keepRecommend, int syncType, CartResponseInfo cartResponseInfo, ShoppingCartExpandableAdapter shoppingCartExpandableAdapter, boolean mSelectOn) {
        this.fragment = jDShoppingCartFragment;
        this.keepRecommend = keepRecommend;
        this.syncType = syncType;
        this.cartResponseInfo = cartResponseInfo;
        this.adapter = shoppingCartExpandableAdapter;
        this.selectOn = mSelectOn;
    }

    public final void run() {
        if (!this.keepRecommend) {
            this.fragment.getPresenter();
            if (ShopCartPresenter.isSelectableType(this.syncType)) {
                this.fragment.recommendManager.reSet();
            }
        }
        this.fragment.updateCartWithInfo(this.cartResponseInfo, this.adapter, this.selectOn);
        // Expansion and the recommendation restart both need the list view; if it is null, the
        // data update still happens but neither of them runs.
        if (this.fragment.expandableListView != null) {
            // The count is read once before the loop, so groups expanded inside the loop do not
            // change its bound.
            int groupCount = this.fragment.expandableListView.getCount();
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " expandAllGroup ---> getCount : " + groupCount);
            }
            for (int i = 0; i < groupCount; i++) {
                this.fragment.expandableListView.expandGroup(i);
                if (Log.D) {
                    Log.d("JDShoppingCartFragment", " expandAllGroup ---> i : " + i);
                }
            }
            if (!this.keepRecommend) {
                this.fragment.getPresenter();
                if (ShopCartPresenter.isSelectableType(this.syncType)) {
                    this.fragment.startSmartRecommend();
                }
            }
        }
    }
}
