package com.weltetia.common.controller;

import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;

final class ProductListAddShoppingListener extends ShoppingBaseController.AddShoppingListener {
    final IMyActivity val$myActivity;
    final Runnable val$errorRunnable;
    final Product val$insertProduct;
    final Runnable val$successRunnable;

    ProductListAddShoppingListener(IMyActivity activity, IMyActivity myActivity, Runnable errorRunnable, Product product, Runnable successRunnable) {
        super(activity);
        this.val$myActivity = myActivity;
        this.val$errorRunnable = errorRunnable;
        this.val$insertProduct = product;
        this.val$successRunnable = successRunnable;
    }

    /**
     * Exactly one of errorRunnable or successRunnable is posted to the activity's thread and the
     * base onEnd is never called; the local insert also needs non-null info.
     */
    public void onEnd(CartResponse response) {
        if (response.getResultCode() != 0) {
            this.val$myActivity.post(this.val$errorRunnable);
            return;
        }
        if (response.getInfo() != null) {
            new Thread(new ProductListLocalSaveRunnable(this)).start();
        }
        this.val$myActivity.post(this.val$successRunnable);
    }

    public void onError(String error) {
        this.val$myActivity.post(this.val$errorRunnable);
    }
}
