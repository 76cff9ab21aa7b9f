/*
 * Runnable that shows the empty-cart notification layout and fills its text with the given
 * CartNotice's value; CartNoticeHider reverses the visibility.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartNotice;

class CartNoticeTextUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartNotice notice;

    CartNoticeTextUpdater(JDShoppingCartFragment fragment, CartNotice notice) {
        this.fragment = fragment;
        this.notice = notice;
    }

    @Override
    public void run() {
        fragment.emptyNotificationLayout.setVisibility(View.VISIBLE);
        fragment.emptyNotificationText.setText(notice.value);
    }
}
