/*
 * Add-to-cart listener for a pack. The base listener handles each end and error first. A zero
 * result code then starts a background PackLocalSaveRunnable that stores addPack locally.
 */
package com.weltetia.common.controller;

import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;

final class PackAddShoppingListener extends ShoppingBaseController.AddShoppingListener {
    final Pack addPack;

    PackAddShoppingListener(IMyActivity activity, boolean firstFlag, boolean secondFlag, Pack addPack) {
        super(activity, firstFlag, secondFlag);
        this.addPack = addPack;
    }

    public void onEnd(CartResponse response) {
        super.onEnd(response);
        // Any non-zero code leaves the local packs table untouched.
        if (response.getResultCode() == 0) {
            new Thread(new PackLocalSaveRunnable(this)).start();
        }
    }

    public void onError(String error) {
        super.onError(error);
    }
}
