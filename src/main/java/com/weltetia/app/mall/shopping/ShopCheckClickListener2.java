/*
 * Click handler for a shop's check box. It reads the box's state after the click and passes
 * shopInfo and parent.getGroupData() to the cartListener's onShopChecked or onShopUnchecked, then
 * logs an MTA event.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.corelib.utils.Log;

/**
 * 店铺选中
 */

class ShopCheckClickListener2 implements View.OnClickListener {

    final CartShopGroupView parent;

    ShopCheckClickListener2(CartShopGroupView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which isClickTooFast(900) returns true are dropped entirely, without calling
        // the listener or logging.
        if (!parent.isClickTooFast(900)) {
            // This listener must be set on a CheckBox, or the cast throws.
            CheckBox checkBox = (CheckBox) v;

            if (Log.D) {
                Log.d(CartShopGroupView.TAG, " getGroupView ---> setOnClickListener isChecked : " + checkBox.isChecked());
            }
            boolean isChecked = checkBox.isChecked();
            // The event value prefixes the shopId with 1_ when checked and 0_ when not, e.g. shop
            // 12 unchecked gives 0_12.
            String shopId = (isChecked ? "1_" : "0_") + parent.shopInfo.shopId;
            if (isChecked) {
                if (null != parent.cartListener) {
                    parent.cartListener.onShopChecked(parent.context, parent.shopInfo, parent.getGroupData());
                }
            } else {
                if (null != parent.cartListener) {
                    parent.cartListener.onShopUnchecked(parent.context, parent.shopInfo, parent.getGroupData());
                }
            }
            // 点击选中店铺 上报统计
            ShoppingCartUtil.sendMtaEvent(parent.context, "Shopcart_CheckShop", shopId, parent.getMtaPageParam(), "");
        }
    }
}
