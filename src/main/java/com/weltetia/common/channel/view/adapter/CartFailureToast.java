/*
 * Runnable passed to the add-to-cart request as its failure callback; it shows a short failure
 * toast on the adapter's context.
 */
package com.weltetia.common.channel.view.adapter;

import com.weltetia.jdsdk.widget.ToastUtils;

class CartFailureToast implements Runnable {

    final ProductCartClickListener clickListener;

    CartFailureToast(ProductCartClickListener aClickListener) {
        clickListener = aClickListener;
    }

    @Override
    public void run() {
        ToastUtils.shortToast(clickListener.adapter.context, "加入购物车失败");
    }
}
