/*
 * Result of adding a sign-in prize to the cart. A response with result code 0 posts
 * CardTipsRunnable to the fragment. A null response, any other code or an error posts
 * AddToCartRunnable instead.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

/**
 * 专享价奖品加入购物车的结果：成功时弹出“加入购物车成功”，失败时提示。
 */
class SignCartListener extends ShoppingBaseController.ShoppingSingleListener {
    final JShopSignFragment signFragment;

    SignCartListener(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        // The base listener handles the response first, and the runnable to post is chosen only
        // after that.
        super.onEnd(cartResponse);
        if (cartResponse != null && cartResponse.getResultCode() == 0) {
            signFragment.post(new CardTipsRunnable(signFragment, null));
        } else {
            signFragment.post(new AddToCartRunnable(signFragment));
        }
    }

    @Override
    public void onError(String error) {
        signFragment.post(new AddToCartRunnable(signFragment));
    }
}
