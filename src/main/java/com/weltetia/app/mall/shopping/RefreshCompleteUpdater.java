/*
 * Shows the filled cart after a sync. It ends both refresh animations, hides the recommendation
 * and scroll views, and shows the cart list, price bar and header text. The presenter's editStatus
 * picks the toolbar. Edit mode sets the edit select-all box from allChecked and hides
 * recommendations. Normal mode sets the select-all drawable from selectOn, shows the notice and
 * recommendations, and starts smart recommendations when none are loaded. It then pushes locate
 * data for a non-cached response, toasts any non-empty result message and updates the cart from
 * the adapter.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.adapter.ShoppingCartExpandableAdapter;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class RefreshCompleteUpdater implements Runnable {
    final CartResponse cartResponse;
    final ShoppingCartExpandableAdapter adapter;
    final boolean allChecked;
    final boolean selectOn;
    final JDShoppingCartFragment fragment;

    RefreshCompleteUpdater(JDShoppingCartFragment jDShoppingCartFragment, boolean allChecked, boolean mSelectOn, CartResponse cartResponse, ShoppingCartExpandableAdapter shoppingCartExpandableAdapter) {
        this.fragment = jDShoppingCartFragment;
        this.allChecked = allChecked;
        this.selectOn = mSelectOn;
        this.cartResponse = cartResponse;
        this.adapter = shoppingCartExpandableAdapter;
    }

    public final void run() {
        this.fragment.pullRefreshScrollView.onRefreshComplete();
        this.fragment.shoppingCartList.onRefreshComplete();
        this.fragment.recommendPageView.setVisibility(View.GONE);
        this.fragment.pullRefreshScrollView.setVisibility(View.GONE);
        // These three views are changed only from GONE; a view that is INVISIBLE keeps that state.
        if (this.fragment.shoppingCartList.getVisibility() == View.GONE) {
            this.fragment.shoppingCartList.setVisibility(View.VISIBLE);
        }
        if (this.fragment.countPriceLayout.getVisibility() == View.GONE) {
            this.fragment.countPriceLayout.setVisibility(View.VISIBLE);
        }
        if (this.fragment.shoppingCartText.getVisibility() == View.GONE) {
            this.fragment.shoppingCartText.setVisibility(View.VISIBLE);
        }
        if (((ShopCartPresenter) this.fragment.getPresenter()).editStatus) {
            if (this.allChecked) {
                this.fragment.selectAllButtonEdit.setChecked(true);
            } else {
                this.fragment.selectAllButtonEdit.setChecked(false);
            }
            this.fragment.editView.setVisibility(View.VISIBLE);
            this.fragment.showView.setVisibility(View.GONE);
            this.fragment.shoppingCartText.setText(this.fragment.thisActivity.getString(R.string.completed));
            this.fragment.recommendManager.setRecommendVisible(false);
        } else {
            if (this.selectOn) {
                this.fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                this.fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_off);
            }
            this.fragment.shoppingCartText.setText(this.fragment.thisActivity.getString(R.string.shopping_cart_product_edit));
            // The notice is shown only for a live, non-cached response; a null response skips it
            // too.
            if (!(this.cartResponse == null || this.cartResponse.isCache())) {
                this.fragment.showNotice(this.cartResponse.getNotice());
            }
            this.fragment.editView.setVisibility(View.GONE);
            this.fragment.showView.setVisibility(View.VISIBLE);
            this.fragment.recommendManager.setRecommendVisible(true);
            // A new recommendation request starts only when no recommendation items are loaded.
            if (this.fragment.recommendManager.getRecommendUtil().getRecommendItemCount() == 0) {
                this.fragment.startSmartRecommend();
            }
        }
        // The locate data comes from the adapter's own response info, not from the CartResponse.
        if (!(this.cartResponse == null || this.cartResponse.isCache())) {
            ((ShopCartPresenter) this.fragment.getPresenter()).pushToLocate(this.adapter.getCartResponseInfo());
        }
        if (!(this.cartResponse == null || TextUtils.isEmpty(this.cartResponse.getResultMsg()))) {
            ToastUtils.longToast(this.cartResponse.getResultMsg());
        }
        // Runs last, after visibility and toolbar state are set, passing null info, the adapter
        // and true.
        this.fragment.updateCartWithInfo(null, this.adapter, true);
    }
}
