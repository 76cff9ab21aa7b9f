/*
 * Shows the add-to-cart toast when the cart view that is showing sits at its top. The empty-cart
 * scroll view is checked first. Otherwise the toast needs the cart list to show its first row at
 * top 0 with the presenter's isAddSuccess set.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;

class RecommendScrollRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    RecommendScrollRunnable(
            JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The empty path needs emptyRefreshView and emptyScrollView to be non-null and visible,
        // with scrollY 0. It then clears the flag and shows the toast without checking
        // isAddSuccess.
        if (this.fragment.emptyRefreshView == null
                || this.fragment.emptyRefreshView.getVisibility() != 0
                || this.fragment.emptyScrollView == null
                || this.fragment.emptyScrollView.getVisibility() != 0
                || this.fragment.emptyScrollView.getScrollY() != 0) {
            if (this.fragment.shoppingListScroll != null
                    && this.fragment.shoppingListScroll.getVisibility() == 0
                    && this.fragment.shoppingListView != null
                    && this.fragment.shoppingListView.getVisibility() == 0
                    && this.fragment.shoppingListView.getFirstVisiblePosition() == 0) {
                View childAt = this.fragment.shoppingListView.getChildAt(0);
                // A list with no child counts as top 0, so an empty list at position 0 still
                // passes this check.
                if ((childAt == null ? 0 : childAt.getTop()) == 0
                        && this.fragment.getPresenter().isAddSuccess) {
                    // Clearing isAddSuccess before the toast stops later runs from showing it
                    // again.
                    this.fragment.getPresenter().isAddSuccess = false;
                    this.fragment
                            .showTopToast(((JDShoppingCartFragment) this.fragment).thisActivity
                                    .getResources()
                                    .getString(
                                            R.string.shopping_cart_recommendation_add_to_cart));
                    return;
                }
                return;
            }
            return;
        }
        this.fragment.getPresenter().isAddSuccess = false;
        this.fragment
                .showTopToast(((JDShoppingCartFragment) this.fragment).thisActivity.getResources()
                        .getString(R.string.shopping_cart_recommendation_add_to_cart));
    }
}
