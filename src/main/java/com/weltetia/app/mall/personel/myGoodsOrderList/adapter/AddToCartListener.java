/*
 * Receives the result of an add-to-cart request started from the always-buy list and turns it into
 * user feedback. Each toast is wrapped in a Runnable and handed to the adapter's activity through
 * post rather than shown directly from the callback. The result code picks the path: 1 for a full
 * cart, 0 for success and any other code for a generic failure. Only success also publishes a
 * TimedOrderEvent on the default EventBus.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

import de.greenrobot.event.EventBus;

/**
 * The listener for add to cart action.
 * 
 */
final class AddToCartListener implements ShoppingBaseController.ShoppingListener {

    final AlwaysBuyAddToCartListener outer;

    AddToCartListener(AlwaysBuyAddToCartListener alwaysBuyAddToCartListener) {
        this.outer = alwaysBuyAddToCartListener;
    }

    @Override
    public final void onReady() {
        // no operation.
    }

    @Override
    public final void onError(final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // An empty or null message produces no toast at all.
            outer.adapter.mActivity.post(new AddToCartErrorToast(this, msg));
        }
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        if (cartResponse.getResultCode() == 1) {
            // Cart is full.
            outer.adapter.mActivity.post(new CartFullToast(this));
        } else if (cartResponse.getResultCode() == 0) {
            // Add to cart completed.
            outer.adapter.mActivity.post(new AddToCartSuccessToast(this));
            // Subscribers get the adapter's time value with the result tag; this runs after the
            // success toast is posted.
            EventBus.getDefault().post(
                    new TimedOrderEvent(
                            "Add_To_Cart_Result",
                            outer.adapter.time));
        } else {
            // Covers every code other than 0 and 1, for example 2 or -1.
            outer.adapter.mActivity.post(new AddToCartFailToast(this));
        }

    }

}
