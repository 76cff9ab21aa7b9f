/*
 * Refreshes the cart fragment's bottom settlement bar from the cart held by CartEngine. When no
 * cart info is loaded it returns without touching any view; otherwise it sets the price texts, the
 * item count on the settle button and the select-all icon, then shows the price area.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.common.entity.cart.CartResponseInfo;

/**
 * 结算栏：合计金额、返现，结算按钮上的件数（超过 99 显示 99+），以及全选按钮的状态。
 */
final class BottomBarRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    BottomBarRunnable(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CartResponseInfo info = CartEngine.getInstance().getCartInfo();
        if (info == null) {
            return;
        }
        double price = CartToolUtils.parseDoubleSafe(info.getPrice());
        double reprice = CartToolUtils.parseDoubleSafe(info.getRePrice());
        // With no positive rebate only the total is shown. Otherwise both values fill the second
        // string; for example, price 100 and reprice 5 fill both of its placeholders.
        if (reprice <= 0) {
            fragment.originalReturnPriceText.setText(fragment.thisActivity.getString(R.string.cart_count_price_reprice_2, CartToolUtils.formatPrice(price)));
        } else {
            fragment.originalReturnPriceText.setText(fragment.thisActivity.getString(R.string.cart_count_price_reprice, CartToolUtils.formatPrice(price), CartToolUtils.formatPrice(reprice)));
        }
        fragment.countPriceText.setText(fragment.thisActivity.getString(R.string.cart_count_price, info.getPriceShow()));
        // The checked count is unboxed here, so it must not be null.
        int checkedNum = info.getCheckedWareNum().intValue();
        // The cutoff is strictly above 99: a count of 120 shows "99+", while 99 and 7 are shown as
        // they are.
        fragment.settleAccountsButton.setText(fragment.thisActivity.getString(R.string.settle_accounts_value, checkedNum > 99 ? "99+" : "" + checkedNum));
        boolean allSelected = CartEngine.getInstance().isAllSelected(info.getCartResponseShops());
        fragment.selectAllButton.setBackgroundResource(allSelected ? R.drawable.cart_product_select_on : R.drawable.cart_product_select_off);
        // The price area is shown only after all of its texts are set, so it appears with this
        // run's values.
        fragment.countPriceLayout.setVisibility(View.VISIBLE);
    }
}
