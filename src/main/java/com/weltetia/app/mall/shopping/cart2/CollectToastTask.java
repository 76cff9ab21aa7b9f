/*
 * Shows a short toast from a string resource telling the user to log in before collecting an item,
 * and runs it as a Runnable.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CollectToastTask implements Runnable {

    final ShopCartPresenter presenter;

    CollectToastTask(ShopCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ToastUtils.shortToast(R.string.shopping_cart_collect_after_login);
    }
}
