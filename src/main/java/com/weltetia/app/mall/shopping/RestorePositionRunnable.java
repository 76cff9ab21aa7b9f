/*
 * Returns the cart list to a saved scroll position and may warn about a price rise. The position
 * and offset come from the presenter's pos and top, and both the list and its pull-to-refresh
 * wrapper receive them. lastPackId and lastShopId in ShopCartState are then compared and cleared.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

class RestorePositionRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    RestorePositionRunnable(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override
    public void run() {
        // If the presenter, the list or the wrapper is null, everything is skipped, including
        // clearing the saved ids.
        if (this.fragment.getPresenter() != null
                && this.fragment.shoppingListView != null
                && this.fragment.shoppingListScroll != null) {
            int pos = this.fragment.getPresenter().pos;
            int top = this.fragment.getPresenter().top;
            // A pos at or beyond the current item count is ignored, for example pos 12 with 10
            // items. The ids below are still checked.
            if (pos < this.fragment.shoppingListView.getCount()) {
                // The offset is the negated saved top plus dip2px(43). A saved top of -20 gives 20
                // plus that amount.
                this.fragment.shoppingListView.setSelectionFromTop(pos, (-top)
                        + DPIUtil.dip2px(43.0f));
                this.fragment.shoppingListScroll.setScrollPos(pos);
                this.fragment.shoppingListScroll.setScrollTop((-top)
                        + DPIUtil.dip2px(43.0f));
            }
            // With no lastPackId, both saved ids are left as they are.
            if (TextUtils.isEmpty(ShopCartState.getInstance().lastPackId)) {
                return;
            } else {
                try {
                    // The toast shows only when lastPackId, as a BigDecimal, is below lastShopId.
                    // Equal or larger values return early, but the finally block still clears both
                    // ids.
                    if (CartToolUtils
                            .toBigDecimal(ShopCartState.getInstance().lastPackId)
                            .compareTo(
                                    CartToolUtils
                                            .toBigDecimal(ShopCartState
                                                    .getInstance().lastShopId)) >= 0) {
                        return;
                    }
                    ToastUtils.shortToast(
                            ((JDShoppingCartFragment) this.fragment).thisActivity,
                            ((JDShoppingCartFragment) this.fragment).thisActivity
                                    .getString(R.string.cart_push_price_increment));
                } catch (Exception e) {
                } finally {
                    // Runs after the toast, the early return, or any exception from the
                    // conversion, so both ids are emptied in every case that reaches the try.
                    ShopCartState.getInstance().lastPackId = "";
                    ShopCartState.getInstance().lastShopId = "";
                }
            }
        }
    }
}
