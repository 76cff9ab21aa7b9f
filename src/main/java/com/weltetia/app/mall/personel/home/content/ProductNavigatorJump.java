/*
 * Runnable that defers ProductNavigator.navigate with the captured activity until run is called,
 * adding no extras or checks of its own.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;

final class ProductNavigatorJump implements Runnable {

    final BaseActivity activity;

    ProductNavigatorJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductNavigator.navigate(this.activity);
    }
}
