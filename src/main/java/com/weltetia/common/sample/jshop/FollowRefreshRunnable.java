/*
 * Runs the follow toggle for the tapped row, asking the adapter to set the opposite of the shop's
 * current followed flag.
 */
package com.weltetia.common.sample.jshop;

class FollowRefreshRunnable implements Runnable {
    final FollowClickListener followClick;

    FollowRefreshRunnable(FollowClickListener listener) {
        followClick = listener;
    }

    @Override
    public void run() {
        followClick.adapter.followShop(followClick.holder.favoView, Integer.valueOf(followClick.position), !followClick.shop.followed);
    }
}
