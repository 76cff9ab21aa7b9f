/*
 * Switches the shopping cart fragment to its exception state for a given cart response, hiding
 * every other layout. It sets the tip texts, the retry button and the pull-to-refresh mode from
 * that response. A null response always gets a retry; otherwise retry is offered only when the
 * refresh value is 1. Server texts are used only when both message and solve are non-empty. Each
 * retry listener holds this runnable to reach the fragment.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.common.entity.cart.CartResponse;

final class ShowExceptionRunnable implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartResponse response;

    ShowExceptionRunnable(JDShoppingCartFragment jDShoppingCartFragment, CartResponse cartResponse) {
        this.fragment = jDShoppingCartFragment;
        this.response = cartResponse;
    }

    @Override
    public final void run() {
        // The top padding comes from a dimension resource, already given in pixels for this
        // screen.
        this.fragment.cartEmptyLoadException.setPadding(0, this.fragment.getResources().getDimensionPixelSize(R.dimen.cart_exception_padding_top), 0, 0);
        this.fragment.cartEmptyLoadException.setVisibility(0);
        // 0 is View.VISIBLE, 8 View.GONE and 4 View.INVISIBLE; the error layout is hidden so only
        // the exception layout shows.
        this.fragment.pullRefreshScrollView.onRefreshComplete();
        this.fragment.shoppingCartList.onRefreshComplete();
        this.fragment.recommendPageView.setVisibility(8);
        this.fragment.cartEmptyLoginLayout.setVisibility(8);
        this.fragment.emptyNotificationLayout.setVisibility(8);
        this.fragment.setPanelVisibility(8);
        this.fragment.shoppingCartList.setVisibility(8);
        this.fragment.countPriceLayout.setVisibility(8);
        this.fragment.cartEmptyNoData.setVisibility(8);
        this.fragment.cartEmptyLoadError.setVisibility(8);
        this.fragment.pullRefreshScrollView.setVisibility(0);
        this.fragment.shoppingCartText.setVisibility(8);
        this.fragment.scrollToTop.setVisibility(4);
        TextView textView = (TextView) this.fragment.cartEmptyLoadException.findViewById(R.id.jd_tip_tv1);
        TextView textView2 = (TextView) this.fragment.cartEmptyLoadException.findViewById(R.id.jd_tip_tv2);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.fragment.cartEmptyLoadException.findViewById(R.id.jd_tip_image);
        Button button = (Button) this.fragment.cartEmptyLoadException.findViewById(R.id.jd_tip_button);
        simpleDraweeView.setImageResource(R.drawable.fill_order_blank_page_icon);
        // A null response still gets the refresh button and pull-from-start, since there is no
        // refresh value to read.
        if (this.response == null) {
            textView.setText(R.string.cart_exception_tip1);
            textView2.setText(R.string.cart_exception_tip2);
            button.setVisibility(0);
            button.setText(R.string.cart_exception_fresh);
            this.fragment.pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            button.setOnClickListener(new NullResponseRetryListener(this));
        } else if (TextUtils.isEmpty(this.response.getMessage()) || TextUtils.isEmpty(this.response.getSolve())) {
            textView.setText(R.string.cart_exception_tip1);
            textView2.setText(R.string.cart_exception_tip2);
            button.setText(R.string.cart_exception_fresh);
            // Any refresh value other than 1 hides the button and sets pull-to-refresh to
            // DISABLED, leaving no retry control on this screen.
            if (this.response.getRefresh() == 1) {
                button.setVisibility(0);
                button.setText(R.string.cart_exception_fresh);
                this.fragment.pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                button.setOnClickListener(new DefaultRetryListener(this));
            } else {
                button.setVisibility(8);
                this.fragment.pullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            textView.setText(this.response.getMessage());
            textView2.setText(this.response.getSolve());
            if (this.response.getRefresh() == 1) {
                button.setVisibility(0);
                button.setText(R.string.cart_exception_fresh);
                this.fragment.pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                button.setOnClickListener(new MessageRetryListener(this));
            } else {
                button.setVisibility(8);
                this.fragment.pullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        // This runs after whichever branch was taken, leaving the shared cart state's
        // pendingMessage empty.
        ShopCartState.getInstance().pendingMessage = "";
    }
}
