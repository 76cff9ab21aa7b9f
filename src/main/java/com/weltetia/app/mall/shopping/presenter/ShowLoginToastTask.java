/*
 * Runnable that, when run, shows a short toast with the string resource
 * shopping_cart_collect_after_login.
 */
package com.weltetia.app.mall.shopping.presenter;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class ShowLoginToastTask implements Runnable {
    final ShopCartPresenter presenter;

    ShowLoginToastTask(ShopCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ToastUtils.shortToast(R.string.shopping_cart_collect_after_login);
    }
}
