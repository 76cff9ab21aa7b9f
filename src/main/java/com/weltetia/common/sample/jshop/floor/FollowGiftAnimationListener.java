package com.weltetia.common.sample.jshop.floor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the follow-gift tip has grown in, the gift button flips.
 */
final class FollowGiftAnimationListener extends AnimatorListenerAdapter {
    final JShopHeadFloorFragment fragment;

    FollowGiftAnimationListener(JShopHeadFloorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.rotateFollowButton();
    }
}
