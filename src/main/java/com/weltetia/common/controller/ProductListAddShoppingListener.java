/*
 * Add-to-cart listener for a product list that reports its outcome by posting one of two runnables
 * on callbackActivity, which is separate from the activity given to the base listener. A non-zero
 * result code or an error posts errorRunnable. A zero code posts successRunnable and, when the
 * response carries info, also stores the product locally on a new thread.
 */
package com.weltetia.common.controller;

import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;

final class ProductListAddShoppingListener extends ShoppingBaseController.AddShoppingListener {
    final IMyActivity callbackActivity;
    final Runnable errorRunnable;
    final Product insertProduct;
    final Runnable successRunnable;

    ProductListAddShoppingListener(IMyActivity activity, IMyActivity myActivity, Runnable errorRunnable, Product product, Runnable successRunnable) {
        super(activity);
        this.callbackActivity = myActivity;
        this.errorRunnable = errorRunnable;
        this.insertProduct = product;
        this.successRunnable = successRunnable;
    }

    public void onEnd(CartResponse response) {
        if (response.getResultCode() != 0) {
            this.callbackActivity.post(this.errorRunnable);
            return;
        }
        if (response.getInfo() != null) {
            new Thread(new ProductListLocalSaveRunnable(this)).start();
        }
        // The success runnable is posted without waiting for that thread, so it may run before the
        // local insert ends.
        this.callbackActivity.post(this.successRunnable);
    }

    public void onError(String error) {
        this.callbackActivity.post(this.errorRunnable);
    }
}
