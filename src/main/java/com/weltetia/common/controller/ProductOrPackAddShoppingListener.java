/*
 * Add-to-cart listener that may carry a product, a pack, both or neither, and stores whichever it
 * holds locally when the response has info. The flag z decides whether the base listener's end
 * handling runs at all. Errors always go to the base listener.
 */
package com.weltetia.common.controller;

import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;

final class ProductOrPackAddShoppingListener extends ShoppingBaseController.AddShoppingListener {
    final boolean showSuccessDialog;
    final Product insertProduct;
    final Pack insertPack;

    ProductOrPackAddShoppingListener(IMyActivity activity, boolean z, Product product, Pack pack) {
        super(activity);
        this.showSuccessDialog = z;
        this.insertProduct = product;
        this.insertPack = pack;
    }

    public void onEnd(CartResponse response) {
        if (this.showSuccessDialog) {
            super.onEnd(response);
        }
        // The local save checks only that info is present, not the result code.
        if (response.getInfo() != null) {
            new Thread(new ProductOrPackLocalSaveRunnable(this)).start();
        }
    }

    public void onError(String error) {
        super.onError(error);
    }
}
