/*
 * A Runnable that, when run, shows a toast through the cart item using the
 * shopping_cart_collect_after_login string resource.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.R;

class CollectAfterLoginTask implements Runnable {
    final CartItemBase cartItem;

    CollectAfterLoginTask(CartItemBase cartItem) {
        this.cartItem = cartItem;
    }

    @Override
    public void run() {
        cartItem.showToast(R.string.shopping_cart_collect_after_login);
    }
}
