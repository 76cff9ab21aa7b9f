/*
 * Runnable that shows a CartNotice in the cart's top notification bar. The bar's visibility
 * depends on the presenter's edit status and its divider on login state. The text is set whether
 * or not the bar is visible.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.presenter.ShopCartPresenter;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.cart.CartNotice;

class CartNoticeUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartNotice notice;

    CartNoticeUpdater(JDShoppingCartFragment fragment, CartNotice notice) {
        this.fragment = fragment;
        this.notice = notice;
    }

    @Override
    public void run() {
        // In edit status the content is hidden and tagged 0 directly instead of going through
        // setNotificationVisibility; the presenter must be a ShopCartPresenter or the cast throws.
        if (((ShopCartPresenter) fragment.getPresenter()).isEditStatus) {
            fragment.notificationContentLayout.setVisibility(View.GONE);
            fragment.notificationContentLayout.setTag(0);
        } else {
            fragment.setNotificationVisibility(View.VISIBLE);
        }

        // The divider appears only for logged-out users.
        if (LoginUser.hasLogin()) {
            fragment.notificationDivision.setVisibility(View.GONE);
        } else {
            fragment.notificationDivision.setVisibility(View.VISIBLE);
        }

        fragment.notificationContentText.setText(notice.value );
    }
}
