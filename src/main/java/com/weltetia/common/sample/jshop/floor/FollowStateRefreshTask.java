package com.weltetia.common.sample.jshop.floor;

/**
 * First show of a shop without the follow gift: the heart slides in and the count runs up from 0.
 */
final class FollowStateRefreshTask implements Runnable {
    final JShopHeadFloorFragment fragment;

    FollowStateRefreshTask(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.animateFavHeartIn();
        fragment.animateFavCountIn();
    }
}
