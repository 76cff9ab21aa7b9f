/*
 * Reacts to scrolling of the pull-to-refresh scroll view. When the view reaches its top and the
 * presenter's needRefresh flag is set, it clears the flag and shows a top toast once. It then
 * shows the scroll-to-top button only while the recommendation view is shown and its first child
 * sits at or below the top edge; otherwise the button is hidden.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.corelib.utils.Log;

final class CartScrollListener implements PullScrollView.OnMyScrollListener {
    final JDShoppingCartFragment fragment;

    CartScrollListener(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    public final void onScroll(int l, int t, int oldl, int oldt) {
        // The flag is cleared before the toast, so later returns to the top do not repeat it.
        if (t == 0 && ((ShopCartPresenter) this.fragment.getPresenter()).needRefresh) {
            ((ShopCartPresenter) this.fragment.getPresenter()).needRefresh = false;
            this.fragment.showTopToast(this.fragment.thisActivity.getResources().getString(R.string.shopping_cart_recommendation_add_to_cart));
        }
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " setEmptyListener ---> onScroll ");
        }
        if (this.fragment.recommendPageView == null || !this.fragment.recommendPageView.isShown()) {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " setEmptyListener ---> onScroll gone");
            }
            this.fragment.scrollToTop.setVisibility(View.INVISIBLE);
            return;
        }
        // All three checks are needed: position 0 is first, at least one child exists so
        // getChildAt(0) is not null, and that child's top is at or below 0.
        if (this.fragment.recommendPageView.getFirstVisiblePosition() == 0 && this.fragment.recommendPageView.getChildCount() > 0 && this.fragment.recommendPageView.getChildAt(0).getTop() >= 0) {
            this.fragment.scrollToTop.setVisibility(View.VISIBLE);
        } else {
            this.fragment.scrollToTop.setVisibility(View.INVISIBLE);
        }
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " setEmptyListener ---> onScroll VISIBLE");
        }
    }
}
