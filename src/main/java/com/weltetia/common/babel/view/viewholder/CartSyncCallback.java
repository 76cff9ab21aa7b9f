/*
 * Routes the result of a cart sync to one of three runnables, each posted through the holder's
 * context. onError and any result code other than 0 or 1 run the error runnable, code 1 runs the
 * empty runnable, and code 0 runs the success runnable and then posts a refreshCart event for the
 * product's babel id. onReady does nothing.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.common.babel.color.BabelDataEvent;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;

import de.greenrobot.event.EventBus;

final class CartSyncCallback extends ShoppingBaseController.ShoppingSingleListener {

    final CartAddClickListener holder;

    final Runnable errorRunnable;

    final Runnable successRunnable;

    final Runnable emptyRunnable;

    CartSyncCallback(final CartAddClickListener holder, CartSkuSummary summary, Runnable errorRunnable, Runnable successRunnable, Runnable emptyRunnable) {
        super(summary);
        this.holder = holder;
        this.errorRunnable = errorRunnable;
        this.successRunnable = successRunnable;
        this.emptyRunnable = emptyRunnable;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onError(String error) {
        holder.context.post(errorRunnable);
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        // The parent handler always runs first, before any runnable is posted.
        super.onEnd(cartResponse);
        if (cartResponse.getResultCode() == 0) {
            holder.context.post(successRunnable);
            // 通知刷新购物车
            EventBus.getDefault().post(new BabelDataEvent("refreshCart", holder.product.p_babelId));
        } else if (cartResponse.getResultCode() == 1) {
            holder.context.post(emptyRunnable);
        } else {
            holder.context.post(errorRunnable);
        }
    }
}
