/*
 * Runnable that shows a fixed success message as a long toast; AddToCartListener posts it after a
 * result code of 0.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Add to cart succeeded.
 * 
 */
final class AddToCartSuccessToast implements Runnable {

    final AddToCartListener outer;

    AddToCartSuccessToast(AddToCartListener addToCartListener) {
        this.outer = addToCartListener;
    }

    @Override
    public final void run() {
        ToastUtils.longToast("加入购物车成功");

    }

}
