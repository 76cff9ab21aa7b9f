package com.weltetia.common.sample.jshop.floor;

/**
 * First show of a shop with the follow gift: the gift tip grows in and the count runs up from 0.
 */
final class FollowGiftRevealTask implements Runnable {
    final JShopHeadFloorFragment fragment;

    FollowGiftRevealTask(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showFollowGiftAnimation();
        fragment.animateFavCountIn();
    }
}
