/*
 * Attaches a click listener that adds one product, at the entity's count, to the cart through
 * ShoppingBaseController. It shows a success or failure toast and reports the result to the
 * optional callback. The error path always reports false. The end path reports true only when the
 * response carries result code 0.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Binds a product's action button: a tap adds the product, at the entity's count, to the cart
 * and tells the callback whether it worked.
 */
public class ProductActionHelper {

    /**
     * Told when the button's action has ended.
     */
    public interface Callback {
        void onActionEnd(boolean success);
    }

    public static void bind(final BaseActivity activity, View button, final ProductDetailEntity entity,
            HttpGroup httpGroup, final Object extra, final Callback callback) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // skuId and number are read when the button is tapped, not when it is bound.
                // Changes made to the entity after bind() are therefore used.
                CartSkuSummary sku = new CartSkuSummary(entity.skuId, Integer.valueOf(entity.number));
                ShoppingBaseController.addSingleProductToCart(activity, sku, true, true, false,
                        new ShoppingBaseController.ShoppingSingleListener() {
                            @Override
                            public void onReady() {
                            }

                            @Override
                            public void onError(String error) {
                                // On error the user sees the failure toast, and the callback, if
                                // any, is told false.
                                ToastUtils.shortToast(activity, R.string.add_to_cart_faile);
                                if (callback != null) {
                                    callback.onActionEnd(false);
                                }
                            }

                            @Override
                            public void onEnd(CartResponse cartResponse) {
                                super.onEnd(cartResponse);
                                // Success needs a non-null response with result code 0. Any other
                                // code, such as 1, shows the failure toast and reports false.
                                boolean success = cartResponse != null && cartResponse.getResultCode() == 0;
                                ToastUtils.shortToast(activity, success ? R.string.add_to_cart_success : R.string.add_to_cart_faile);
                                if (callback != null) {
                                    callback.onActionEnd(success);
                                }
                            }
                        });
            }
        });
    }
}
