/*
 * Receives the add-to-cart outcome from ShoppingBaseController and chooses which of the three
 * runnables to post through the click listener's activity, broadcasting a cart refresh event only
 * on success.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.babel.common.event.BabelEvent;

import de.greenrobot.event.EventBus;

class AddToCartListener extends ShoppingBaseController.ShoppingSingleListener {
        final AddToCartClickListener clickListener;  final Runnable errorRunnable;final Runnable successRunnable;final Runnable cartFullRunnable;
        AddToCartListener(AddToCartClickListener clickListener, Runnable addToCartFailedRunnable, Runnable addToCartSuccessRunnable, Runnable cartFullRunnable) {
            this.clickListener = clickListener;
            this.errorRunnable =addToCartFailedRunnable;
            this.successRunnable = addToCartSuccessRunnable;
            this.cartFullRunnable = cartFullRunnable;
        }

        @Override
        public void onReady() {
        }

        @Override

        public void onError(String error) {
            clickListener.context.post(errorRunnable);
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            // Runs the parent class's end handling first, before branching on the result.
            super.onEnd(cartResponse);

            // Result code 0 counts as success and 1 as a full cart; any other value, for example
            // 2, falls through to the same failure toast that onError shows.
            if(cartResponse.getResultCode() == 0){
                clickListener.context.post(successRunnable);

                // A refreshCart event carrying the product's babel id goes out on the default
                // EventBus for any subscriber to act on.
                EventBus.getDefault().post(new BabelEvent("refreshCart", clickListener.product.p_babelId));
            }else if(cartResponse.getResultCode() == 1){
                clickListener.context.post(cartFullRunnable);
            }else{
                clickListener.context.post(errorRunnable);
            }
        }
    }
