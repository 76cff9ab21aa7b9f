/*
 * Handles taps on the select-all checkbox. It logs the new checked state, then either selects
 * every shop in the current cart data or clears the selection in the shared ShopCartState
 * singleton, re-renders the list, and finally sets edit mode from the selection count.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.shopping.engine.state.ShopCartState;

class CheckAllBoxListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    CheckAllBoxListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            CheckBox cb = (CheckBox) v;
            // The box has already toggled when onClick runs, so isChecked is the new state: "1"
            // for checked, "0" for cleared.
            String str = "";
            if (cb.isChecked()) {
                str = "1";
            } else {
                str = "0";
            }

            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_CheckAll", str, fragment, "");

            if (cb.isChecked()) {
                // Without cart data nothing is selected or redrawn, while unchecking always
                // redraws.
                if (fragment.getPresenter().getCartData() != null && fragment.getPresenter().getCartData().getCartResponseInfo() != null) {
                    ShopCartState.getInstance().selectShops(fragment.getPresenter().getCartData().getCartResponseInfo().getCartResponseShops());
                    fragment.addGoodsToView(null, fragment.getPresenter().getCartData(), true);
                }
            } else {
                ShopCartState.getInstance().clearSelection();
                fragment.addGoodsToView(null, fragment.getPresenter().getCartData(), true);
            }

            // Example: 5 of 5 selected passes false; 0 of 0 or 3 of 5 passes true.
            if (ShopCartState.getInstance().selectedCount != 0 && ShopCartState.getInstance().selectedCount == ShoppingCartUtil.getTotalSkuCount()) {
                fragment.setEditMode(false);
            } else {
                fragment.setEditMode(true);
            }
        }
    }
}
