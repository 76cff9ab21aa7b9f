/*
 * Handles a tap on a shop header checkbox: it selects or deselects every item of that shop in
 * ShopCartState, redraws the row through actionListener, refreshes the select-all control and
 * sends a click event. Repeat taps are dropped by the view's own guard.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.corelib.utils.Log;

class ShopCheckClickListener implements View.OnClickListener {
    final CartShopGroupView shopView;
    final CartShopGroupView.ShopGroupViewHolder holder;

    ShopCheckClickListener(CartShopGroupView cartShopGroupView, CartShopGroupView.ShopGroupViewHolder holder) {
        this.shopView = cartShopGroupView;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {

        // Ignores a tap that isRepeatClick reports as a repeat, so state and events change once
        // per tap.
        if (shopView.isRepeatClick()) {
            return;
        }
        CheckBox view = (CheckBox) v;
        if (Log.D) {
            Log.d(CartShopGroupView.TAG, " getGroupView --->setOnClickListener isChecked : " + view.isChecked());
        }

        // A CheckBox toggles itself before calling its click listener, so isChecked already holds
        // the new state.
        if (view.isChecked()) {
            holder.checkBox.setBackgroundResource(R.drawable.cart_product_select_on);
            ShopCartState.getInstance().selectShop(shopView.shop);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
            ShopCartState.getInstance().deselectShop(shopView.shop);
        }

        if (shopView.actionListener != null) {
            shopView.actionListener.onRowChanged(shopView.getRow());
        }


        // Passes true when nothing is selected or selectedCount differs from
        // CartStatistics.getTotalSkuCount(), and false only when they match: 3 of 5 gives true, 5
        // of 5 gives false.
        if (ShopCartState.getInstance().selectedCount == 0 || ShopCartState.getInstance().selectedCount != CartStatistics.getTotalSkuCount()) {
            if (shopView.actionListener != null) {
                shopView.actionListener.updateSelectAll(true);
            }
        } else {
            if (shopView.actionListener != null) {
                shopView.actionListener.updateSelectAll(false);
            }
        }

        // The event label is 1_ or 0_ for the new state followed by shopId, e.g. 1_1234.
        ShoppingCartUtil.sendMtaEvent(shopView.context, "Shopcart_CheckShop", new StringBuilder().append(view.isChecked() ? "1_" : "0_").append(shopView.shop.shopId).toString(), shopView.getFragment(), "");
    }
}
