/*
 * Sends one request that adds every product in the layout's cartProductList with quantity 1. The
 * nested CartListener receives the outcome, records whether it succeeded, and posts itself to the
 * layout, so the toast is shown on the view's thread.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * The product ad floor's one-key button (一键加购): adds the floor's cart products, one each, to the cart in one
 * request and toasts the result on the floor's thread.
 */
final class PurchaseButtonClickListener implements View.OnClickListener {
    final BabelAdProductLayout layout;

    PurchaseButtonClickListener(BabelAdProductLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // A context that is not an IMyActivity, or an empty list, sends nothing, and the cast
        // below depends on this check.
        if (!(layout.getContext() instanceof IMyActivity) || layout.cartProductList.isEmpty()) {
            return;
        }
        ArrayList<CartSkuSummary> skus = new ArrayList<>();
        for (ProductData product : layout.cartProductList) {
            // Quantity is fixed at 1 per entry, so a product listed twice yields two entries.
            skus.add(new CartSkuSummary(product.skuId, 1));
        }
        ShoppingBaseController.addMultiProductToCart((IMyActivity) layout.getContext(), skus, null, new CartListener(layout), true, false, false);
    }

    static final class CartListener extends ShoppingBaseController.ShoppingMultiListener implements Runnable {
        final BabelAdProductLayout layout;
        /**
         * Set by onError or onEnd just before the post, then read by run.
         */
        private boolean added;

        CartListener(BabelAdProductLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onError(String error) {
            added = false;
            layout.post(this);
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
            super.onEnd(cartResponse);
            // Counts as success only when a response arrived with result code 0. A null response
            // is a failure.
            added = cartResponse != null && cartResponse.getResultCode() == 0;
            layout.post(this);
        }

        @Override
        public void run() {
            if (added) {
                ToastUtils.showToastInCenter(layout.getContext(), (byte) 2, "加入购物车成功", 0);
            } else {
                ToastUtils.shortToast(layout.getContext(), "加入购物车失败");
            }
        }
    }
}
