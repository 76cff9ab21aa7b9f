/*
 * Scroll-to-top button handler. It logs a Shopcart_Up click, scrolls whichever of the empty-cart
 * scroll view or the cart list is showing, shows a pending add-to-cart toast once, and hides the
 * cut-price toast.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

/**
 * 滚动到购物车列表顶部
 */
class ScrollToTopClickListener
        implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    ScrollToTopClickListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onClick(View v) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " -->>scrollToTopView :  ");
        }
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_Up", "", fragment, "");
        if (fragment.emptyMainLayout.getVisibility() == View.VISIBLE) {
            if (fragment.emptyScrollView != null) {
                fragment.emptyScrollView.fullScroll(33);
            }
        } else {
            if (fragment.cartRecyclerView != null) {
                // Stopping any running scroll first keeps it from carrying the list away from the
                // jump to position 0.
                fragment.cartRecyclerView.stopScroll();
                fragment.layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
        if (fragment.getPresenter().isAddSuccess) {
            // The flag is cleared before the toast is shown, so the toast appears only once per
            // successful add.
            fragment.getPresenter().isAddSuccess = false;
            fragment.showTopToast(fragment.thisActivity.getResources().getString(R.string.shopping_cart_recommendation_add_to_cart));
        }
        fragment.updateCutPriceToast(View.GONE, -1);
    }
}
