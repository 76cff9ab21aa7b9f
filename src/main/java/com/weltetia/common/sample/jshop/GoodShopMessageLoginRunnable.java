/*
 * Opens the message center for the activity held by the GoodShopMessageClickListener that created
 * this runnable.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class GoodShopMessageLoginRunnable implements Runnable {
    final GoodShopMessageClickListener listener;

    GoodShopMessageLoginRunnable(GoodShopMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MessageCenterLauncher.startMessageCenter(listener.activity);
    }
}
