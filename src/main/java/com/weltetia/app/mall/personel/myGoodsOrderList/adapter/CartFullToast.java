/*
 * Runnable posted by AddToCartListener when the add-to-cart result code is 1; it shows a fixed
 * cart-full message as a long toast.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Cart is full.
 * 
 */
final class CartFullToast implements Runnable {

    final AddToCartListener outer;

    CartFullToast(AddToCartListener addToCartListener) {
        this.outer = addToCartListener;
    }

    @Override
    public final void run() {
        ToastUtils.longToast("啊哦，购物车塞满了，先把选好的商品下单吧");

    }

}
