/*
 * Shows the recommendation-added top toast only when the visible cart view is scrolled to its very
 * top, and clears the presenter's needRefresh flag when it does. The pull-to-refresh scroll view
 * is checked first and the cart list second.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;

final class RecommendAddRunnable implements Runnable {
    final JDShoppingCartFragment fragment;

    RecommendAddRunnable(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override
    public final void run() {
        // Visibility 0 is View.VISIBLE; in this scroll view case the toast appears without reading
        // needRefresh.
        if (this.fragment.pullRefreshScrollView != null && this.fragment.pullRefreshScrollView.getVisibility() == 0 && this.fragment.scrollView != null && this.fragment.scrollView.getVisibility() == 0 && this.fragment.scrollView.getScrollY() == 0) {
            ((ShopCartPresenter) this.fragment.getPresenter()).needRefresh = false;
            this.fragment.showTopToast(this.fragment.thisActivity.getResources().getString(R.string.shopping_cart_recommendation_add_to_cart));
        } else if (this.fragment.shoppingCartList != null && this.fragment.shoppingCartList.getVisibility() == 0 && this.fragment.expandableListView != null && this.fragment.expandableListView.getVisibility() == 0 && this.fragment.expandableListView.getFirstVisiblePosition() == 0) {
            View childAt = this.fragment.expandableListView.getChildAt(0);
            // A missing first child counts as top 0; item 0 must be shown with its top edge at 0
            // and needRefresh must still be set, otherwise nothing happens and the flag is kept.
            if ((childAt == null ? 0 : childAt.getTop()) == 0 && ((ShopCartPresenter) this.fragment.getPresenter()).needRefresh) {
                ((ShopCartPresenter) this.fragment.getPresenter()).needRefresh = false;
                this.fragment.showTopToast(this.fragment.thisActivity.getResources().getString(R.string.shopping_cart_recommendation_add_to_cart));
            }
        }
    }
}
