/*
 * Hides the notification bar by passing 8, the value of View.GONE, to showNotificationView.
 */
package com.weltetia.app.mall.shopping;

final class HideNoticeTask implements Runnable {
    final JDShoppingCartFragment fragment;

    HideNoticeTask(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    public final void run() {
        this.fragment.showNotificationView(8);
    }
}
