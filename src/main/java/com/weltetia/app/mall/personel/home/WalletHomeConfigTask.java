/*
 * Runnable that calls bindWalletConfig on the wallet activity once WalletHomeConfigListener posts
 * it after the config loads.
 */
package com.weltetia.app.mall.personel.home;

final class WalletHomeConfigTask implements Runnable {
    final WalletHomeConfigListener listener;

    WalletHomeConfigTask(WalletHomeConfigListener listener) {
        this.listener = listener;
    }

    public final void run() {
        this.listener.activity.bindWalletConfig();
    }
}
