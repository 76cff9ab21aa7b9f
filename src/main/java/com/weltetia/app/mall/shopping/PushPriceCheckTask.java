/*
 * Restores the cart list's scroll position saved in the presenter, then compares two prices held
 * in ShopCartState. The saved pos is applied only when it is below the list's item count, and the
 * negated top offset goes to both the list view and shoppingCartList. If currentPrice is non-empty
 * and converts to less than previousPrice, a short toast is shown. Both prices are cleared
 * afterwards whatever the outcome.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PushPriceCheckTask implements Runnable {
    final JDShoppingCartFragment fragment;

    PushPriceCheckTask(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    public final void run() {
        if (this.fragment.getPresenter() != null && this.fragment.expandableListView != null && this.fragment.shoppingCartList != null) {
            int pos = ((ShopCartPresenter) this.fragment.getPresenter()).pos;
            int top = ((ShopCartPresenter) this.fragment.getPresenter()).top;
            if (pos < this.fragment.expandableListView.getCount()) {
                // The saved top is negated into a y offset: pos 3 with top 40 places item 3 40 px
                // above the list's top edge.
                this.fragment.expandableListView.setSelectionFromTop(pos, -top);
                this.fragment.shoppingCartList.setScrollPos(pos);
                this.fragment.shoppingCartList.setScrollTop(-top);
            }
            if (!TextUtils.isEmpty(ShopCartState.getInstance().currentPrice)) {
                try {
                    if (this.fragment.currencyStringToDouble(ShopCartState.getInstance().currentPrice).compareTo(this.fragment.currencyStringToDouble(ShopCartState.getInstance().previousPrice)) < 0) {
                        ToastUtils.shortToast(this.fragment.thisActivity, this.fragment.thisActivity.getString(R.string.cart_push_price_increment));
                    }
                } catch (Exception e) {
                    // The return in the catch still runs the finally block, so both prices are
                    // reset even when conversion throws.
                    return;
                } finally {
                    ShopCartState.getInstance().currentPrice = "";
                    ShopCartState.getInstance().previousPrice = "";
                }
            }
        }
    }
}
