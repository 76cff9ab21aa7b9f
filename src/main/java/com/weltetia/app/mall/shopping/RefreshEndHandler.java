/*
 * Runnable that finishes a refresh that left no cart items to list. It stops both refresh
 * animations, acts on the recommendation page according to code, and toasts a fresh result
 * message. It then forces the empty-cart layout visible and the list hidden. That last block runs
 * after showCartLoading or hideEmptyCart, so the five views it sets end in its state whatever
 * those calls did.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.presenter.ShopCartPresenter;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class RefreshEndHandler implements Runnable {
    final JDShoppingCartFragment fragment;
    final int code;
    final CartResponse response;

    RefreshEndHandler(JDShoppingCartFragment fragment, int code, CartResponse response) {
        this.fragment = fragment;
        this.code = code;
        this.response = response;
    }

    @Override
    public void run() {
        fragment.emptyRefreshView.onRefreshComplete();
        fragment.shoppingListScroll.onRefreshComplete();

        if (LoginUser.hasLogin()) {
            fragment.emptyLoginLayout.setVisibility(View.GONE);
        } else {
            fragment.emptyLoginLayout.setVisibility(View.VISIBLE);
        }
        // A code of 4 refreshes the recommendations. Otherwise a visible recommendation page leads
        // to showCartLoading, and a hidden or null one to hideEmptyCart.
        if (fragment.recommendPageView != null && 4 == code) {
            fragment.recommendPageView.refresh();
        } else if (fragment.recommendPageView != null && fragment.recommendPageView.getVisibility() == View.VISIBLE) {
            if (Log.D) {
                Log.d(JDShoppingCartFragment.class.getSimpleName(), " handleEndWithoutEmpty ---> VISIBLE ");
            }
            fragment.showCartLoading();
        } else {
            if (Log.D) {
                Log.d(JDShoppingCartFragment.class.getSimpleName(), " handleEndWithoutEmpty ---> gone ");
            }
            fragment.hideEmptyCart();
        }

        // Null or cached responses and empty messages produce no toast.
        if (response != null && !response.isCache() && !TextUtils.isEmpty(response.getResultMsg())) {
            ToastUtils.longToast(response.getResultMsg());
        }
        // The empty-cart event is recorded on every run, whichever branch was taken above.
        ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_Empty_auto", "", fragment, "");
        fragment.shoppingListScroll.setVisibility(View.GONE);
        fragment.emptyLoadExceptionLayout.setVisibility(View.GONE);
        fragment.emptyLoadErrorLayout.setVisibility(View.GONE);
        fragment.emptyRefreshView.setVisibility(View.VISIBLE);
        fragment.emptyNoDataLayout.setVisibility(View.VISIBLE);

        ((ShopCartPresenter) fragment.getPresenter()).pushToLocateById(null);
    }
}
