/*
 * Puts a cart notice into the top notification bar. In edit mode the bar is hidden and tagged 0
 * instead of shown. The divider under it is visible only to logged-out users, and the notice text
 * is set in every case, so it is ready when the bar appears.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.cart.CartNotice;

final class CartNoticeTask implements Runnable {
    final CartNotice cartNotice;
    final JDShoppingCartFragment fragment;

    CartNoticeTask(JDShoppingCartFragment jDShoppingCartFragment, CartNotice cartNotice) {
        this.fragment = jDShoppingCartFragment;
        this.cartNotice = cartNotice;
    }

    public final void run() {
        if (((ShopCartPresenter) this.fragment.getPresenter()).editStatus) {
            this.fragment.notificationContentLayout.setVisibility(View.GONE);
            this.fragment.notificationContentLayout.setTag(Integer.valueOf(0));
        } else {
            // 0 is the value of View.VISIBLE; HideNoticeTask passes 8 to hide the bar.
            this.fragment.showNotificationView(0);
        }
        if (LoginUser.hasLogin()) {
            this.fragment.notificationBarDivision.setVisibility(View.GONE);
        } else {
            this.fragment.notificationBarDivision.setVisibility(View.VISIBLE);
        }
        this.fragment.notificationContentTv.setText(this.cartNotice.value);
    }
}
