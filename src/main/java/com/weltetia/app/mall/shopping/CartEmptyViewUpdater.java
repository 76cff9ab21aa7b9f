/*
 * Runnable that switches the cart fragment to its empty-cart state using a CartResponse. It ends
 * both pull-to-refresh animations and hides the title, price bar, notification area, list and
 * error layouts. It shows the no-data and refresh views and records the Shopcart_Empty_auto event.
 * It also picks the promo link's click handler, passing itself to EmptyCartClickListener or
 * SeckillClickListener so that listener later reads the same fragment and response.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class CartEmptyViewUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartResponse response;

    CartEmptyViewUpdater(JDShoppingCartFragment fragment, CartResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        fragment.emptyRefreshView.onRefreshComplete();
        fragment.shoppingListScroll.onRefreshComplete();
        fragment.emptyRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.cartTitleText.setVisibility(View.GONE);

        fragment.countPriceLayout.setVisibility(View.GONE);

        // The login prompt is shown only to a user who is not logged in.
        if (LoginUser.hasLogin()) {
            fragment.emptyLoginLayout.setVisibility(View.GONE);
        } else {
            fragment.emptyLoginLayout.setVisibility(View.VISIBLE);
        }

        // Both value and targetUrl must be non-empty for the server-provided label and link to be
        // used. If either is empty, the label falls back to the local cart_look_limit string and
        // the seckill listener. Two spaces pad each side of the label.
        if (!TextUtils.isEmpty(response.getValue()) && !TextUtils.isEmpty(response.getTargetUrl())) {
            fragment.toLimitPriceText.setActive(true);
            fragment.toLimitPriceText.setText("  " + response.getValue() + "  ");
            fragment.toLimitPriceText.setOnClickListener(new EmptyCartClickListener(this));
        } else {
            String text = fragment.getString(R.string.cart_look_limit);
            fragment.toLimitPriceText.setText("  " + text + "  ");
            fragment.toLimitPriceText.setOnClickListener(new SeckillClickListener(this));
        }

        // A non-empty resultMsg is shown as a long toast, and unlike the refresh handlers this
        // does not skip cached responses.
        if (!TextUtils.isEmpty(response.getResultMsg())) {
            ToastUtils.longToast(response.getResultMsg());
        }

        fragment.setNotificationVisibility(View.GONE);

        fragment.shoppingListScroll.setVisibility(View.GONE);
        fragment.emptyLoadErrorLayout.setVisibility(View.GONE);
        fragment.emptyLoadExceptionLayout.setVisibility(View.GONE);
        fragment.emptyNoDataLayout.setVisibility(View.VISIBLE);
        fragment.emptyRefreshView.setVisibility(View.VISIBLE);
        ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_Empty_auto", "", fragment, "");

        if (Log.D) {
            Log.e(JDShoppingCartFragment.class.getSimpleName(), " showCartEmptyView-->> empty in: ");
        }

        fragment.recommendPageView.setVisibility(View.GONE);
    }
}
