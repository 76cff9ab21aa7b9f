/*
 * Wraps an add-to-cart error message in a Runnable that shows it as a long toast;
 * AddToCartListener posts it through the adapter's activity.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Show error message.
 * 
 */
final class AddToCartErrorToast implements Runnable {

    final AddToCartListener outer;
    /**
     * Text shown as is; AddToCartListener only creates this runnable for a non-empty message.
     */
    final String msg;

    AddToCartErrorToast(AddToCartListener addToCardListener, String message) {
        this.outer = addToCardListener;
        this.msg = message;
    }

    @Override
    public final void run() {
        ToastUtils.longToast(msg);
    }

}
