/*
 * Switches the fragment to its empty-cart screen after a sync. It ends both refresh animations and
 * shows the login prompt only to logged-out users. It then either refreshes the recommendation
 * view, hides the loading view or shows the retry view. Any non-empty result message is toasted,
 * and an empty-cart statistic is sent. The cart list and error views give way to the scroll view
 * with the no-data layout, and the presenter's locate target is cleared with null.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class EmptyListRefreshTask implements Runnable {
    final CartResponse cartResponse;
    final int syncType;
    final JDShoppingCartFragment fragment;

    EmptyListRefreshTask(JDShoppingCartFragment jDShoppingCartFragment, int syncType, CartResponse cartResponse) {
        this.fragment = jDShoppingCartFragment;
        this.syncType = syncType;
        this.cartResponse = cartResponse;
    }

    public final void run() {
        this.fragment.pullRefreshScrollView.onRefreshComplete();
        this.fragment.shoppingCartList.onRefreshComplete();
        if (LoginUser.hasLogin()) {
            this.fragment.cartEmptyLoginLayout.setVisibility(View.GONE);
        } else {
            this.fragment.cartEmptyLoginLayout.setVisibility(View.VISIBLE);
        }
        // Order matters: sync type 4 with a view refreshes; otherwise a missing or non-visible
        // view hides loading; otherwise the retry view shows. For example, syncType 2 with a
        // visible view shows retry.
        if (this.fragment.recommendPageView != null && 4 == this.syncType) {
            this.fragment.recommendPageView.refresh();
        } else if (this.fragment.recommendPageView == null || this.fragment.recommendPageView.getVisibility() != View.VISIBLE) {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " handleEndWithoutEmpty ---> gone ");
            }
            this.fragment.hideLoadingView();
        } else {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " handleEndWithoutEmpty ---> VISIBLE ");
            }
            this.fragment.showRetryView();
        }
        // A null response and a null or empty message both skip the toast.
        if (!(this.cartResponse == null || TextUtils.isEmpty(this.cartResponse.getResultMsg()))) {
            ToastUtils.longToast(this.cartResponse.getResultMsg());
        }
        CartStatistics.sendMta(this.fragment.thisActivity, "Shopcart_Empty_auto", "", this.fragment, "");
        this.fragment.shoppingCartList.setVisibility(View.GONE);
        this.fragment.cartEmptyLoadException.setVisibility(View.GONE);
        this.fragment.cartEmptyLoadError.setVisibility(View.GONE);
        this.fragment.pullRefreshScrollView.setVisibility(View.VISIBLE);
        this.fragment.cartEmptyNoData.setVisibility(View.VISIBLE);
        ((ShopCartPresenter) this.fragment.getPresenter()).pushToLocate(null);
    }
}
