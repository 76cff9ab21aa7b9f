/*
 * Hides the notification banner of the empty-cart screen; ShowBannerTask shows it and fills its
 * text.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class HideBannerTask implements Runnable {
    final JDShoppingCartFragment fragment;

    HideBannerTask(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    public final void run() {
        this.fragment.emptyNotificationLayout.setVisibility(View.GONE);
    }
}
