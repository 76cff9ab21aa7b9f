/*
 * Switches the cart screen into its exception state and fills that panel from a CartResponse.
 * Other panels are hidden much as in the load-error state. The response then picks the two texts
 * and whether a retry button and pull-from-start refresh are offered. Each offered retry attaches
 * one of three listeners, all of which call syncCartData(15). The last sku id in ShopCartState is
 * cleared on every run.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.entity.cart.CartResponse;

class ExceptionTipRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    /**
     * May be null; null gets the default tips with a retry button.
     */
    final CartResponse response;

    ExceptionTipRunnable(
            JDShoppingCartFragment jDShoppingCartFragment, CartResponse cartResponse) {
        this.fragment = jDShoppingCartFragment;
        this.response = cartResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The top padding comes from the cart_exception_padding_top dimension, unlike the fixed
        // value used by ErrorTipRunnable.
        this.fragment.emptyLoadExceptionLayout.setPadding(0, this.fragment
                    .getResources().getDimensionPixelSize(R.dimen.cart_exception_padding_top), 0, 0);
        this.fragment.emptyLoadExceptionLayout.setVisibility(0);
        this.fragment.emptyRefreshView.onRefreshComplete();
        this.fragment.shoppingListScroll.onRefreshComplete();
        // Here emptyLoadErrorLayout is hidden while emptyLoadExceptionLayout is shown, so the
        // error and exception states never appear together.
        this.fragment.recommendPageView.setVisibility(8);
        this.fragment.emptyLoginLayout.setVisibility(8);
        this.fragment.emptyNotificationLayout.setVisibility(8);
        this.fragment.setNotificationVisibility(8);
        this.fragment.shoppingListScroll.setVisibility(8);
        this.fragment.countPriceLayout.setVisibility(8);
        this.fragment.emptyNoDataLayout.setVisibility(8);
        this.fragment.emptyLoadErrorLayout.setVisibility(8);
        this.fragment.emptyRefreshView.setVisibility(0);
        this.fragment.cartTitleText.setVisibility(8);
        this.fragment.scrollToTopButton.setVisibility(View.INVISIBLE);
        TextView textView = (TextView) this.fragment.emptyLoadExceptionLayout
                .findViewById(R.id.jd_tip_tv1);
        TextView textView2 = (TextView) this.fragment.emptyLoadExceptionLayout
                .findViewById(R.id.jd_tip_tv2);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.fragment.emptyLoadExceptionLayout
                .findViewById(R.id.jd_tip_image);
        Button button = (Button) this.fragment.emptyLoadExceptionLayout
                .findViewById(R.id.jd_tip_button);
        // The image is the same drawable in every branch below.
        simpleDraweeView.setImageResource(R.drawable.fill_order_blank_page_icon);
        // A null response gets the default texts and a visible retry button.
        if (this.response == null) {
            textView.setText(R.string.cart_exception_tip1);
            textView2.setText(R.string.cart_exception_tip2);
            button.setVisibility(0);
            button.setText(R.string.cart_exception_fresh);
            this.fragment.emptyRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            button.setOnClickListener(
                    new ExceptionRetryFirstListener(this));
        } else if (!TextUtils.isEmpty(this.response.getMessage())
                && !TextUtils.isEmpty(this.response.getSolve())) {
            // Server texts are used only when message and solve are both non-empty. If either is
            // empty, the last branch shows the default tips instead.
            textView.setText(this.response.getMessage());
            textView2.setText(this.response.getSolve());
            // Only a refresh value of 1 offers a retry. Any other value, for example 0, hides the
            // button and disables pull-to-refresh, so no retry can start from this screen.
            if (this.response.getRefresh() == 1) {
                button.setVisibility(0);
                button.setText(R.string.cart_exception_fresh);
                this.fragment.emptyRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                button.setOnClickListener(
                        new ExceptionRetryThirdListener(this));
            } else {
                button.setVisibility(8);
                this.fragment.emptyRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            // Reached when a response exists but message or solve is empty. The default tips are
            // shown, and the refresh flag still decides the button.
            textView.setText(R.string.cart_exception_tip1);
            textView2.setText(R.string.cart_exception_tip2);
            button.setText(R.string.cart_exception_fresh);
            if (this.response.getRefresh() == 1) {
                button.setVisibility(0);
                button.setText(R.string.cart_exception_fresh);
                this.fragment.emptyRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                button.setOnClickListener(
                        new ExceptionRetrySecondListener(this));
            } else {
                button.setVisibility(8);
                this.fragment.emptyRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        // Runs after every branch, so lastSkuId is emptied whatever the response held.
        ShopCartState.getInstance().lastSkuId = "";
    }
}
