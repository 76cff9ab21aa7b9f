/*
 * Runnable that ShopLoginClickListener hands to the login helper; running it redraws the rows of
 * that listener's shop list adapter.
 */
package com.weltetia.common.sample.jshop;

final class NotifyRefreshRunnable implements Runnable {
    final ShopLoginClickListener adapter;

    NotifyRefreshRunnable(ShopLoginClickListener shopLoginClickListener) {
        adapter = shopLoginClickListener;
    }

    @Override
    public final void run() {
        adapter.adapter.notifyDataSetChanged();
    }
}
