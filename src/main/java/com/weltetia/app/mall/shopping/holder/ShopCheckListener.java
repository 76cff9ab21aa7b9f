/*
 * Sends a whole shop's check toggle through the holder's cartUpdater. It returns early when
 * isRepeatClick reports true or when no updater is set.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.app.mall.shopping.CartHelper;

/**
 * 勾选/取消整个店铺并提交。
 */
final class ShopCheckListener implements View.OnClickListener {

    final CartShopViewHolder holder;

    ShopCheckListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick() || holder.cartUpdater == null) {
            return;
        }
        // The logged value is "0" when the shop is currently checked and "1" when it is not.
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_Shop_Check", holder.shop.isChecked() ? "0" : "1", holder.getFragment(), "");
        holder.cartUpdater.updateShopCheck(holder.baseActivity, holder.shop, holder.getParentView());
    }
}
