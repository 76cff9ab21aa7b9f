/*
 * Opens the add-more-items page for the holder's shop after the repeat-click check. It picks the
 * self-operated page when venderType is 99 and the shop's own page otherwise.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;

/**
 * 去凑单：自营店铺（venderType 99）进自营凑单页，其它店铺进店铺凑单页。
 */
final class PieceOrderClickListener implements View.OnClickListener {

    final CartShopViewHolder holder;

    PieceOrderClickListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        if (holder.shop.venderType == 99) {
            // Only the venderType 99 branch logs a click. A shop with venderType 1, for example,
            // goes straight to startPopCombineOrder.
            CartHelper.sendClickData(holder.baseActivity, "Shopcart_OrderFree", "", holder.getFragment(), "");
            ShoppingCartUtil.startCombineOrder(holder.baseActivity, holder.shop);
        } else {
            ShoppingCartUtil.startPopCombineOrder(holder.baseActivity, holder.shop);
        }
    }
}
