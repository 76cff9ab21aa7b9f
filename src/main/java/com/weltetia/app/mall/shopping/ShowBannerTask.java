/*
 * Shows the notification banner of the empty-cart screen and fills it with the notice's value;
 * HideBannerTask hides it again.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartNotice;

final class ShowBannerTask implements Runnable {
    final CartNotice cartNotice;
    final JDShoppingCartFragment fragment;

    ShowBannerTask(JDShoppingCartFragment jDShoppingCartFragment, CartNotice cartNotice) {
        this.fragment = jDShoppingCartFragment;
        this.cartNotice = cartNotice;
    }

    public final void run() {
        this.fragment.emptyNotificationLayout.setVisibility(View.VISIBLE);
        this.fragment.emptyNotificationContentTv.setText(this.cartNotice.value);
    }
}
