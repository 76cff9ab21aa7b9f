/*
 * Runnable that ends the empty view's refresh and shows the empty-cart layout. It hides the
 * load-error layout and the list, and shows the login prompt only when logged out. It then passes
 * null to the presenter's pushToLocateById.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.presenter.ShopCartPresenter;
import com.weltetia.app.mall.utils.LoginUser;

class RefreshEmptyUpdater implements Runnable {
    final JDShoppingCartFragment fragment;

    RefreshEmptyUpdater(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.emptyRefreshView.onRefreshComplete();
        fragment.emptyLoadErrorLayout.setVisibility(View.GONE);

        if (LoginUser.hasLogin()) {
            fragment.emptyLoginLayout.setVisibility(View.GONE);
        } else {
            fragment.emptyLoginLayout.setVisibility(View.VISIBLE);
        }
        // The list is hidden only if it is currently VISIBLE; an INVISIBLE list keeps its state.
        if (fragment.shoppingListScroll.getVisibility() == View.VISIBLE) {
            fragment.shoppingListScroll.setVisibility(View.GONE);
        }

        fragment.emptyNoDataLayout.setVisibility(View.VISIBLE);

        ((ShopCartPresenter) fragment.getPresenter()).pushToLocateById(null);
    }
}
