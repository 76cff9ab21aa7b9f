/*
 * Runnable that hides the empty-cart notification layout, undoing what CartNoticeTextUpdater
 * shows.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class CartNoticeHider implements Runnable {
    final JDShoppingCartFragment fragment;

    CartNoticeHider(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.emptyNotificationLayout.setVisibility(View.GONE);
    }
}
