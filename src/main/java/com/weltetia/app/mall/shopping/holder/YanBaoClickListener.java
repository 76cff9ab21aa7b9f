/*
 * Opens the extended-warranty picker for one item. It returns on a true isRepeatClick, logs a
 * Shopcart_Warranty click with the item's id, then shows YanBaoDialog with the item and its
 * warranty info.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.cartdialog.YanBaoDialog;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;

/**
 * 商品的“延保”按钮：打开延保服务的选择弹窗。
 */
final class YanBaoClickListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSku sku;
    /**
     * Held from construction, so warranty data refreshed later is not seen here until the listener
     * is rebuilt.
     */
    final YanBaoInfo yanBaoInfo;

    YanBaoClickListener(CartSkuViewHolder holder, CartResponseSku sku, YanBaoInfo yanBaoInfo) {
        this.holder = holder;
        this.sku = sku;
        this.yanBaoInfo = yanBaoInfo;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_Warranty", sku.getSkuId(), holder.getFragment(), "");
        YanBaoDialog.showDialog(holder.baseActivity, sku, yanBaoInfo);
    }
}
