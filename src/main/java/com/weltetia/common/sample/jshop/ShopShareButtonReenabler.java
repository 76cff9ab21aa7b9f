/*
 * Re-enables the shop share button, found by id on the listener's activity, when run; the share
 * click listener posts it 1000 ms after a tap.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;

class ShopShareButtonReenabler implements Runnable {
    final ShopShareClickListener listener;
    ShopShareButtonReenabler(ShopShareClickListener listener) {
        this.listener = listener;
    }
    public void run() {
        listener.activity.findViewById(R.id.jshop_shop_share_bt).setEnabled(true);
    }
}
