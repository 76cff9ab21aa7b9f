/*
 * Resets the empty-cart screen without touching recommendations. It stops the scroll view's
 * refresh and hides the load-error view. It sets the login prompt by login state, hides the cart
 * list if it is visible, shows the no-data layout, and clears the presenter's locate target with
 * null.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.app.mall.utils.LoginUser;

final class EmptyListResetTask implements Runnable {
    final JDShoppingCartFragment fragment;

    EmptyListResetTask(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    public final void run() {
        this.fragment.pullRefreshScrollView.onRefreshComplete();
        this.fragment.cartEmptyLoadError.setVisibility(View.GONE);
        if (LoginUser.hasLogin()) {
            this.fragment.cartEmptyLoginLayout.setVisibility(View.GONE);
        } else {
            this.fragment.cartEmptyLoginLayout.setVisibility(View.VISIBLE);
        }
        if (this.fragment.shoppingCartList.getVisibility() == View.VISIBLE) {
            this.fragment.shoppingCartList.setVisibility(View.GONE);
        }
        this.fragment.cartEmptyNoData.setVisibility(View.VISIBLE);
        ((ShopCartPresenter) this.fragment.getPresenter()).pushToLocate(null);
    }
}
