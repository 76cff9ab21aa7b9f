package com.weltetia.common.sample.jshop.floor;

/**
 * Follow button behind login: sends the follow request once the user is logged in.
 */
final class LoginFollowCallback implements Runnable {
    final JShopHeadFloorFragment fragment;

    LoginFollowCallback(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.onFollowClick();
    }
}
