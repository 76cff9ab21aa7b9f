package com.weltetia.common.sample.jshop.floor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the gift button has flipped, it slides back into place.
 */
final class FollowGiftRotateListener extends AnimatorListenerAdapter {
    final JShopHeadFloorFragment fragment;

    FollowGiftRotateListener(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.slideFollowButton();
    }
}
