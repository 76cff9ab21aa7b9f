/*
 * Reports the outcome of adding a similar item to the cart as a short toast.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.R;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 找相似里加车的结果提示
 */
final class SimilarAddCartListener extends ShoppingBaseController.ShoppingSingleListener {
    final SimilarRecommendationActivity activity;

    SimilarAddCartListener(SimilarRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(String error) {
        ToastUtils.shortToast(activity, R.string.add_to_cart_faile);
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        // Base handling of the response runs before the toast.
        super.onEnd(cartResponse);
        // Only a non-null response with resultCode 0 counts as success; a null response or any
        // other code shows the failure toast.
        ToastUtils.shortToast(activity, cartResponse != null && cartResponse.getResultCode() == 0
                ? R.string.add_to_cart_success : R.string.add_to_cart_faile);
    }
}
