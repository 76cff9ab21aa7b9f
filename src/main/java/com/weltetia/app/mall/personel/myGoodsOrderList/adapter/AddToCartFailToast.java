package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Add to cart failed because add to cart is not success.
 * 
 */
final class AddToCartFailToast implements Runnable {

    final AddToCartListener outer;

    AddToCartFailToast(AddToCartListener addToCartListener) {
        this.outer = addToCartListener;
    }

    @Override
    public final void run() {
        // Shown for any result code other than 0 or 1.
        ToastUtils.longToast("程序员哥哥在偷懒，再点一下试试看");

    }

}
